package be.velsavia.search.model

/**
 * The value is a String for TEXT and STRING, and a primitive array for the numeric types.
 */
data class Field(
   val name: String,
   val value: Any,
   val type: FieldType,
   val stored: Boolean = false,
   val indexed: Boolean = false
)
