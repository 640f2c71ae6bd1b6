package util.ranges

/**
 * An iterator over a progression of values of type `Long`.
 * @property step the number by which the value is incremented on each step.
 */
internal class LongProgressionIterator(first: Long, val last: Long, val step: Long) : LongIterator() {

    private var hasNext: Boolean = if (step > 0) first <= last else first >= last

    /**
     * When empty, next equals last, so the first nextLong call throws.
     */
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Comparing for equality rather than order stops at last without stepping past
        // Long.MAX_VALUE.
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
