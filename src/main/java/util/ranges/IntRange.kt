package util.ranges

/**
 * A range of values of type `Int`.
 */
public class IntRange(first: Int, last: Int) : IntProgression(first, last, 1) {

    /**
     * Checks if the specified [value] belongs to the range.
     */
    operator fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal regardless of bounds, e.g. 5..1 equals 1..0.
     */
    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() ||
            !isEmpty() && other.first == first && other.last == last)

    /**
     * Empty ranges share -1 to stay consistent with equals.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
