/*
 * Computes last once at construction, so iteration and isEmpty stop exactly on a value the steps
 * reach.
 */
package util.ranges

/**
 * A progression of values of type `Int`; last is moved onto the last value reachable from first.
 */
public open class IntProgression(
    start: Int,
    endInclusive: Int,
    val step: Int
) : Iterable<Int> {

    val first: Int = start
    val last: Int = when {
        // Steps back by the remainder of the distance. For example, start 1, end 9 and step 3 give
        // differenceModulo 2 and last 7, so the values are 1, 4, 7.
        step > 0 && start < endInclusive -> endInclusive - differenceModulo(endInclusive, start, step)
        step < 0 && start > endInclusive -> endInclusive + differenceModulo(start, endInclusive, -step)
        else -> endInclusive
    }

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    /**
     * Reducing each operand mod c before subtracting keeps the result within Int range even for
     * extreme bounds.
     */
    private fun differenceModulo(a: Int, b: Int, c: Int): Int = Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c)
}
