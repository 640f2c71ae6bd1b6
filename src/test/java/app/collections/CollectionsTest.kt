/*
 * Unit tests for the collection helpers: a reversed list view that writes through to its backing
 * list, iterators that number items or produce them on demand, and an argument map that leaves out
 * missing values.
 */
package app.collections

import app.binding.ArgumentBinder
import app.binding.BindingMarkers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class CollectionsTest {
    @Test
    fun reversedViewMirrorsEveryPosition() {
        val backing = arrayListOf(1, 2, 3)
        val view = ReadOnlyListWrapper(backing)
        assertEquals(listOf(3, 2, 1), view.toList())
        view[0] = 30
        view.add(0, 4)
        // A set at view index i lands on backing index size-1-i, while an add at view index 0
        // lands at the backing end. So [1,2,3] becomes [1,2,30], then [1,2,30,4].
        assertEquals(listOf(1, 2, 30, 4), backing)
        assertEquals(4, view.removeAt(0))
        assertEquals(listOf(1, 2, 30), backing)
        assertThrows(IndexOutOfBoundsException::class.java) { view[3] }
        // A view of size 3 accepts insert positions 0 to 3 only, so 4 throws.
        assertThrows(IndexOutOfBoundsException::class.java) { view.add(4, 0) }
    }

    @Test
    fun iteratorsNumberAndEndTheirItems() {
        assertEquals(listOf(IndexedValue(0, "a"), IndexedValue(1, "b")),
            IndexedIterator(listOf("a", "b").iterator()).asSequence().toList())

        val counting = object : AbstractStateIterator<Int>() {
            var count = 0
            override fun computeNext() = if (count < 2) setNext(count++) else done()
        }
        assertEquals(listOf(0, 1), counting.asSequence().toList())
        assertFalse(counting.hasNext())

        val silent = object : AbstractStateIterator<Int>() {
            override fun computeNext() {}
        }
        assertFalse(silent.hasNext())
        // A computeNext that neither sets a value nor calls done reads as the end once, and asking
        // again throws.
        assertThrows(IllegalArgumentException::class.java) { silent.hasNext() }
    }

    @Test
    fun argumentMapLeavesOutMissingValues() {
        val map = ArgumentBinder.ArgumentMap(listOf("a", "b", "c"), arrayOf(1, BindingMarkers.MISSING, null))
        assertEquals(2, map.size)
        // MISSING drops its key, but a real null stays as a null value, so the size is 2.
        assertEquals(mapOf("a" to 1, "c" to null), HashMap(map))
    }
}
