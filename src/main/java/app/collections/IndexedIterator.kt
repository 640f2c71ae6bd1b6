package app.collections

import app.util.throwIndexOverflow

class IndexedIterator<T>(val iterator: Iterator<T>): Iterator<IndexedValue<T>> {
	var index = 0

	override fun hasNext(): Boolean {
		return iterator.hasNext()
	}

	override fun next(): IndexedValue<T> {
		// Index advances before the source is read, so a throwing next() still uses up an index.
		val current = index++
		// A negative index means the counter wrapped around
		if (current < 0) throwIndexOverflow()
		return IndexedValue(current, iterator.next())
	}
}
