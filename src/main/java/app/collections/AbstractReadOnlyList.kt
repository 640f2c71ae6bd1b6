/*
 * Base list that derives size from count; subclasses implement count and removeAt.
 */
package app.collections

abstract class AbstractReadOnlyList<E>: java.util.AbstractList<E>() {
	override val size: Int
		get() = count()

	abstract fun count(): Int

	abstract override fun removeAt(index: Int): E
}
