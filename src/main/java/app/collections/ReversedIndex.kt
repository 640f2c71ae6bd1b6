/*
 * Converts a reversed-view index to a backing index: with four elements, index 0 maps to 3.
 */
package app.collections

/**
 * Maps a position of the reversed view onto the backing list.
 */
internal fun reversedIndex(index: Int, list: List<*>): Int {
	if (index !in 0..list.lastIndex) {
		throw IndexOutOfBoundsException("Element index $index must be in range [${0..list.lastIndex}].")
	}
	return list.lastIndex - index
}
