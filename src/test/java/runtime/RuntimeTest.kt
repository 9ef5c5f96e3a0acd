package runtime

import app.buffer.EmptyBuffers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class RuntimeTest {
    @Test
    fun toArrayGivesTheElementsInOrder() {
        assertArrayEquals(arrayOf<Any?>("a", "b", "c"), CollectionToArray.toArray(listOf("a", "b", "c")))
        assertEquals(0, CollectionToArray.toArray(emptyList<String>()).size)
    }

    @Test
    fun toArrayIntoAnArrayReusesItOrMakesOneOfItsType() {
        val large = arrayOf<String?>("x", "x", "x", "x")
        val filled = CollectionToArray.toArray(listOf("a", "b"), large)
        assertSame(large, filled)
        assertArrayEquals(arrayOf("a", "b", null, "x"), filled)

        val small = arrayOfNulls<String>(1)
        val made = CollectionToArray.toArray(listOf("a", "b", "c"), small)
        assertNotSame(small, made)
        assertEquals(String::class.java, made.javaClass.componentType)
        assertArrayEquals(arrayOf("a", "b", "c"), made)
    }

    @Test
    fun lambdaTextNamesItsFunctionType() {
        val lambda = object : Lambda<String>(1), (Int) -> String {
            override fun invoke(p1: Int) = p1.toString()
        }
        assertEquals("Function1<java.lang.Integer, java.lang.String>", lambda.toString())
    }

    @Test
    fun packageReferencesOfOneClassAreEqual() {
        val one = PackageReference(RuntimeTest::class.java, "main")
        val same = PackageReference(RuntimeTest::class.java, "other")
        assertEquals(one, same)
        assertEquals(one.hashCode(), same.hashCode())
        assertNotEquals(one, PackageReference(String::class.java, "main"))
        assertEquals("class runtime.RuntimeTest (Kotlin reflection is not available)", one.toString())
    }

    @Test
    fun emptyBufferIsFreshAndEmpty() {
        val buffer = EmptyBuffers.emptyBuffer()
        assertEquals(0, buffer.capacity())
        assertEquals(0, buffer.remaining())
        assertNotSame(buffer, EmptyBuffers.emptyBuffer())
    }
}
