/*
 * Checks, through a small build helper, three things the document builder is expected to do: keep
 * fields in call order with their names, types and values; set flags through per-field store and
 * index calls; and derive ids from the given UUID and the language.
 */
package be.velsavia.search.model

import be.velsavia.nlp.model.Language
import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue

class DocumentBuilderTest {
   /**
    * Creates a new builder on every call, so two calls never share state.
    */
   private fun build(language: Language = Language.EN, callback: DocumentBuilder.() -> Unit) =
      DocumentBuilder.new("news", language, "v1", callback).build()

   @Test
   fun fieldsKeepTheirOrderNameTypeAndValue() {
      val doc = build {
         text("title", "Hello")
         string("tag", "a")
         int("ints", intArrayOf(1))
         long("longs", longArrayOf(2L))
         float("floats", floatArrayOf(3f))
         double("doubles", doubleArrayOf(4.0))
         // Repeating the name tag adds a second field rather than replacing the first, as the name
         // list below expects.
         string("tag", "b")
      }
      assertEquals("news", doc.namespace)
      assertEquals("v1", doc.version)
      assertEquals(
         listOf("title", "tag", "ints", "longs", "floats", "doubles", "tag"),
         doc.fields.map { it.name })
      assertEquals(
         listOf(FieldType.TEXT, FieldType.STRING, FieldType.INT, FieldType.LONG,
            FieldType.FLOAT, FieldType.DOUBLE, FieldType.STRING),
         doc.fields.map { it.type })
      assertEquals("Hello", doc.fields[0].value)
      assertEquals("a", doc.fields[1].value)
      // Field values are typed Any, so they are cast back to primitive arrays and compared by
      // content rather than by identity.
      assertContentEquals(intArrayOf(1), doc.fields[2].value as IntArray)
      assertContentEquals(longArrayOf(2L), doc.fields[3].value as LongArray)
      assertContentEquals(floatArrayOf(3f), doc.fields[4].value as FloatArray)
      assertContentEquals(doubleArrayOf(4.0), doc.fields[5].value as DoubleArray)
      assertEquals("b", doc.fields[6].value)
   }

   @Test
   fun storeAndIndexSetTheFlags() {
      // The destructuring relies on the three fields keeping call order.
      val (plain, both, unstored) = build {
         text("plain", "x")
         text("both", "x") { store(); index() }
         // The later store(false) is expected to override the earlier store().
         text("unstored", "x") { store(); store(false) }
      }.fields
      assertFalse(plain.stored || plain.indexed)
      assertTrue(both.stored && both.indexed)
      assertFalse(unstored.stored)
   }

   @Test
   fun idDependsOnUuidAndLanguage() {
      val uuid = UUID.randomUUID()
      assertEquals(build { id(uuid) }.id, build { id(uuid) }.id)
      assertNotEquals(build { id(uuid) }.id, build(Language.FR) { id(uuid) }.id)
      val builder = DocumentBuilder.new("news", Language.EN, "v1") {}
      assertEquals(builder.build().id, builder.build().id)
      // Without id(), one builder is expected to give the same id on each build, while separate
      // builders give different ids.
      assertNotEquals(builder.build().id, build {}.id)
   }
}
