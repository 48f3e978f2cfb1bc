/*
 * Enumerates the three languages passed to document building and id hashing.
 */
package be.velsavia.nlp.model

enum class Language {
   EN, FR, NL
}
