/*
 * Base set whose size always comes from the subclass's count.
 */
package app.collections

abstract class AbstractReadOnlySet<E>: java.util.AbstractSet<E>() {
	abstract fun count(): Int

	override val size: Int
		get() = count()
}
