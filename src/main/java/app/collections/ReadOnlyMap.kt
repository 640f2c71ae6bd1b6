/*
 * Map interface that adds snapshot, whose result type is left open as Any?.
 */
package app.collections

interface ReadOnlyMap<K, V>: Map<K, V> {
	fun snapshot(): Any?
}
