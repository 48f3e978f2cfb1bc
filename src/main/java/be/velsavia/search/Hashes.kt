package be.velsavia.search

import be.velsavia.nlp.model.Language
import java.util.UUID

/**
 * Changing the ':' separator or enum names changes every generated id.
 */
object Hashes {
   /**
    * A name-based UUID of the id and the language: the same pair always gives the same id.
    */
   fun generateId(id: UUID, language: Language): UUID =
      UUID.nameUUIDFromBytes("$id:$language".toByteArray())
}
