/*
 * Holds a document's id, namespace, version and field list, in the order given.
 */
package be.velsavia.search.model

import java.util.UUID

class Document private constructor(
   val id: UUID,
   val namespace: String,
   val fields: List<Field>,
   val version: String
) {
   companion object {
      /**
       * Only way to create a Document, since the constructor is private; it passes its arguments
       * through unchanged.
       */
      fun new(
         id: UUID,
         namespace: String,
         fields: List<Field>,
         version: String) =
         Document(id, namespace, fields, version)
   }
}
