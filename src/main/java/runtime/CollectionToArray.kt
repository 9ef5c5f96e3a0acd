package runtime

import java.lang.reflect.Array as JArray

public object CollectionToArray {

    private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

    /**
     * Implementation of `java.util.Collection<T>.toArray()`.
     */
    @JvmStatic
    public fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY
        var result = arrayOfNulls<Any?>(size)
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }
                var newSize = (index * 3 + 1).ushr(1)
                if (newSize <= index) {
                    if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf<Any?>(newSize)
            } else if (!iterator.hasNext()) {
                return result.copyOf<Any?>(index)
            }
        }
    }

    /**
     * Implementation of `java.util.Collection<T>.toArray(Array<T>)`.
     */
    @JvmStatic
    public fun toArray(collection: Collection<*>, array: Array<out Any?>): Array<out Any?> {
        var result = array as Array<Any?>
        val size = collection.size
        if (size== 0) {
            if (result.isNotEmpty()) {
                result[0] = null
            }
            return result
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (result.isNotEmpty()) {
                result[0] = null
            }
            return result
        }
        var trueResult = result
        if (size > trueResult.size) {
            trueResult = JArray.newInstance(trueResult.javaClass.componentType, size) as Array<Any?>
        }
        var index = 0
        while (true) {
            trueResult[index++] = iterator.next()
            if (index >= trueResult.size) {
                if (!iterator.hasNext()) {
                    return trueResult
                }
                var newSize = (index * 3 + 1).ushr(1)
                if (newSize <= index) {
                    if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                trueResult = trueResult.copyOf<Any?>(newSize)
            } else if (!iterator.hasNext()) {
                return if (trueResult === result) {
                    trueResult[index] = null
                    result
                } else {
                    trueResult.copyOf<Any?>(index)
                }
            }
        }
    }
}
