/*
 * Builds a Document through a Kotlin DSL. new creates a builder and runs the caller's block on it.
 * Each typed field call appends a Field, and an optional nested block can change that field's
 * stored and indexed flags. build combines the id with the language through Hashes to form the
 * document id and passes on a snapshot of the fields in the order they were added. Repeated field
 * names are not rejected.
 */
package be.velsavia.search.model

import be.velsavia.nlp.model.Language
import be.velsavia.search.Hashes
import java.util.UUID

class DocumentBuilder private constructor(
   private val namespace: String,
   private val language: Language,
   private val version: String
) {
   private val fields = mutableListOf<Field>()
   /**
    * Unless id(...) is called, each builder starts with its own random UUID, so two builders given
    * the same fields produce different document ids.
    */
   private var id: UUID = UUID.randomUUID()

   fun id(docId: UUID): DocumentBuilder {
      this.id = docId
      return this
   }

   fun text(
      name: String,
      value: String,
      callback: FieldModifiers.() -> Unit = {}): DocumentBuilder {

      this.fields.add(
         Field(name, value, FieldType.TEXT).withModifiers(callback)
      )
      return this
   }

   fun string(
      name: String,
      value: String,
      callback: FieldModifiers.() -> Unit = {}): DocumentBuilder {

      this.fields.add(
         Field(name, value, FieldType.STRING).withModifiers(callback)
      )
      return this
   }

   fun int(
      name: String,
      value: IntArray,
      callback: FieldModifiers.() -> Unit = {}): DocumentBuilder {

      this.fields.add(
         Field(name, value, FieldType.INT).withModifiers(callback)
      )
      return this
   }

   fun long(
      name: String,
      value: LongArray,
      callback: FieldModifiers.() -> Unit = {}): DocumentBuilder {

      this.fields.add(
         Field(name, value, FieldType.LONG).withModifiers(callback)
      )
      return this
   }

   fun float(
      name: String,
      value: FloatArray,
      callback: FieldModifiers.() -> Unit = {}): DocumentBuilder {

      this.fields.add(
         Field(name, value, FieldType.FLOAT).withModifiers(callback)
      )
      return this
   }

   fun double(
      name: String,
      value: DoubleArray,
      callback: FieldModifiers.() -> Unit = {}): DocumentBuilder {

      this.fields.add(
         Field(name, value, FieldType.DOUBLE).withModifiers(callback)
      )
      return this
   }

   /**
    * toList copies the list, so fields added after build do not change a Document that was already
    * returned.
    */
   fun build(): Document =
      Document.new(
         Hashes.generateId(id, language), namespace, fields.toList(), version
      )

   private fun Field.withModifiers(callback: FieldModifiers.() -> Unit): Field {
      // The modifiers start from the Field's own stored and indexed values, so an empty block
      // keeps them, and the last store or index call in the block wins.
      val modifiers = FieldModifiers(stored, indexed).apply(callback)
      return copy(
         stored = modifiers.stored,
         indexed = modifiers.indexed
      )
   }

   companion object {
      /**
       * new only configures the builder, and the caller must still call build to get a Document.
       */
      fun new(
         namespace: String,
         language: Language,
         version: String,
         callback: DocumentBuilder.() -> Unit) =
         DocumentBuilder(namespace, language, version)
            .apply(callback)
   }

   class FieldModifiers(
      stored: Boolean,
      indexed: Boolean) {

      internal var stored: Boolean = stored

      internal var indexed: Boolean = indexed

      /**
       * store() with no argument sets the flag to true, and store(false) clears it; index works
       * the same way.
       */
      fun store(stored: Boolean = true) {
         this.stored = stored
      }

      fun index(indexed: Boolean = true) {
         this.indexed = indexed
      }
   }
}
