/*
 * Holds a sentinel that, being a plain Any(), equals only itself.
 */
package app.binding

object BindingMarkers {
	/**
	 * Marks a value that has not been bound yet.
	 */
	val MISSING = Any()
}
