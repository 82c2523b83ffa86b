/*
 * Singleton comparator that swaps operands by calling b.compareTo(a); reversed() returns
 * NaturalOrder.
 */
package comparison

internal object ReverseOrder : Comparator<Comparable<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
