/*
 * Lists the six kinds of field value: two textual and four numeric.
 */
package be.velsavia.search.model

enum class FieldType {
   TEXT, STRING, INT, LONG, FLOAT, DOUBLE
}
