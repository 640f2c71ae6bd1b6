/*
 * Drives a lazy iterator: a subclass's computeNext must call setNext to supply an element or done
 * to end. hasNext calls computeNext only when no element is waiting, and next hands that element
 * out and marks it consumed.
 */
package app.collections

abstract class AbstractStateIterator<T>: Iterator<T> {
	private var state = State.NotReady
	private var value: T? = null

	protected abstract fun computeNext()

	protected fun done() {
		state = State.Done
	}

	protected fun setNext(value: T) {
		this.value = value
		state = State.Ready
	}

	final override fun hasNext(): Boolean {
		require(state != State.Failed)
		return when(state) {
			State.Done -> false
			State.Ready -> true
			else -> {
				state = State.Failed
				computeNext()
				state == State.Ready
			}
		}
	}

	final override fun next(): T {
		if(!hasNext()) throw NoSuchElementException()
		state = State.NotReady
		return value as T
	}

	private enum class State { Ready, NotReady, Done, Failed }
}
