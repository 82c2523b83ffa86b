/*
 * Null-aware comparison helper, plus a shared natural-order comparator backed by the NaturalOrder
 * singleton.
 */
package comparison

public object Comparables {

    @JvmStatic
    public fun <T: Comparable<*>> compareNullable(a: T?, b: T?): Int {
        // The same reference, including both null, gives 0, and null sorts first.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        @Suppress("UNCHECKED_CAST")
        return (a as Comparable<Any>).compareTo(b)
    }

    @JvmStatic
    fun <T: Comparable<T>> naturalOrder(): Comparator<T> {
        return NaturalOrder as Comparator<T>
    }

}
