/*
 * Wraps a mutable list behind a reversed index view, passing reads, writes, removals and clearing
 * on to that list.
 */
package app.collections

// Presents the backing list in reverse order
class ReadOnlyListWrapper<T>(list: ArrayList<T>): AbstractReadOnlyList<T>() {
	val list: MutableList<T> = list

	override fun count() = list.count()

	override fun get(index: Int) = list[reversedIndex(index, this)]

	override fun set(index: Int, element: T) = list.set(reversedIndex(index, this), element)

	override fun removeAt(index: Int) = list.removeAt(reversedIndex(index, this))

	override fun add(index: Int, element: T) {
		if (index !in 0..size) {
			throw IndexOutOfBoundsException("Position index $index must be in range [${0..size}].")
		}
		// View index 0 maps to the end of the backing list: with size 3, add(0, e) appends e, so e
		// comes first in the view.
		list.add(size - index, element)
	}

	override fun clear() {
		list.clear()
	}
}
