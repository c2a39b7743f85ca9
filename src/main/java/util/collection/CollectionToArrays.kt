package util.collection

/** Provides utility methods for `Collection`. */
object CollectionToArrays {
    @JvmField
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)
    /**
     * Returns an array containing all elements of the collection.
     *
     * @return an array of objects with the same size as the collection.
     */
    @JvmStatic
    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        // The size is only a hint. The loop below copes with an iterator that yields more or fewer
        // elements.
        val size = collection.size
        if (size == 0)
            return EMPTY_ARRAY

        val it = collection.iterator()
        if (!it.hasNext())
            return EMPTY_ARRAY

        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                if (!it.hasNext())
                    return result
                // Grows by about 1.5x: i = 10 gives 31 ushr 1 = 15. ushr keeps the result
                // non-negative when i * 3 overflows.
                var newLen = (i * 3) + 1 ushr 1
                // If the new length overflows or does not grow, it is capped at 2147483645. Past
                // that, no larger array is attempted.
                if (newLen <= i) {
                    if (i >= 2147483645)
                        throw OutOfMemoryError()
                    newLen = 2147483645
                }
                result = result.copyOf(newLen)
            } else if (!it.hasNext())
                // When fewer elements arrive than size, the array is trimmed to the count actually
                // read.
                return result.copyOf(i)
        }
    }

    /**
     * Returns an array containing all elements of the collection, in the
     * order of its iterator.
     *
     * @param  a the array into which the elements of the collection are to be
     * stored, if [a] is large enough; otherwise, a new array of the
     * same runtime type is allocated for this purpose.
     * @return an array containing all the elements in the collection
     */
    @JvmStatic
    fun <T> toObjectArrayInto(collection: Collection<T>, a: Array<T?>): Array<T?> {
        val size = collection.size
        if (size == 0) {
            if (a.isNotEmpty())
                a[0] = null  // null terminate
            return a
        }

        val it = collection.iterator()
        if (!it.hasNext()) {
            if (a.isNotEmpty())
                a[0] = null
            return a
        }

        // Reuses a when it fits. Otherwise it allocates an array of a's runtime component type.
        @Suppress("UNCHECKED_CAST")
        var r = if (size <= a.size) a
        else java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<T?>

        var i = 0
        while (true) {
            r[i++] = it.next()
            if (i >= r.size) {
                if (!it.hasNext())
                    return r
                var newLen = (i * 3) + 1 ushr 1
                if (newLen <= i) {
                    if (i >= 2147483645)
                        throw OutOfMemoryError()
                    newLen = 2147483645
                }
                r = r.copyOf(newLen)
            } else if (!it.hasNext()) {
                // Only the slot after the last element is nulled. Later slots of a keep their old
                // contents.
                if (r === a) {
                    a[i] = null // null-terminate
                    return a
                }
                return r.copyOf(i)
            }
        }
    }

}
