/*
 * Checks the range types' contract. Bounds are inclusive, a range whose first value is above its
 * last is empty and equals EMPTY with the same hash, and toString gives "a..b". Iteration yields
 * each value in order and then throws NoSuchElementException.
 */
package util.ranges

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RangesTest {
    @Test
    fun intRangeHoldsItsBoundsAndIteratesInOrder() {
        val range = IntRange(1, 4)
        assertTrue(4 in range)
        assertFalse(5 in range)
        assertFalse(range.isEmpty())
        assertTrue(IntRange(5, 1).isEmpty())
        assertEquals(IntRange.EMPTY, IntRange(5, 1))
        assertEquals(IntRange.EMPTY.hashCode(), IntRange(5, 1).hashCode())
        assertEquals(IntRange(1, 4).hashCode(), range.hashCode())
        assertNotEquals(IntRange(1, 3), range)
        assertEquals("1..4", range.toString())
        assertEquals(listOf(1, 2, 3, 4), range.toList())
        // A one-element range: the first next() gives 2, and the second must throw rather than
        // return a value.
        val iterator = IntRange(2, 2).iterator()
        assertEquals(2, iterator.next())
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
    }

    @Test
    fun longRangeHoldsItsBoundsAndIteratesInOrder() {
        assertEquals(LongRange.EMPTY, LongRange(9, 3))
        assertEquals(LongRange.EMPTY.hashCode(), LongRange(9, 3).hashCode())
        assertNotEquals(LongRange(1, 3), LongRange(1, 4))
        assertEquals("1..3", LongRange(1, 3).toString())
        assertEquals(listOf(1L, 2L, 3L), LongRange(1, 3).toList())
        // LongRange(1, 0) is empty, so the very first next() throws.
        val iterator = LongRange(1, 0).iterator()
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
    }
}
