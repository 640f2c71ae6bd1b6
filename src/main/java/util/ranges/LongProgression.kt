package util.ranges

/**
 * A progression of values of a Long type.
 *
 * @property first first value of the progression
 * @property last last value of the progression
 * @property step step of the progression
 */

public open class LongProgression(
    start: Long,
    endInclusive: Long
) : Iterable<Long> {

    val first: Long = start
    val last: Long
    val step: Long

    /**
     * With step 1, every remainder below is 0, so last stays endInclusive; e.g. 3..10 keeps 10.
     */
    init {
        var end = endInclusive
        // When start >= end the end is untouched. start > end gives an empty progression.
        if (start < end) {
            // move the end onto the last value reachable from start with a step of 1
            val endRem = end % 1L
            val endMod = if (endRem < 0L) endRem + 1L else endRem
            val startRem = start % 1L
            val startMod = if (startRem < 0L) startRem + 1L else startRem
            val diffRem = (endMod - startMod) % 1L
            end -= if (diffRem < 0L) diffRem + 1L else diffRem
        }
        last = end
        step = 1L
    }

    override fun iterator(): Iterator<Long> = LongProgressionIterator(first, last, step)
}
