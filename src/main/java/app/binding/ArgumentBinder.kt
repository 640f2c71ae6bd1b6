/*
 * Groups ArgumentMap, a map built on AbstractEntryMap whose entries come from a key list and a
 * parallel value array.
 */
package app.binding

import app.collections.AbstractEntryMap

object ArgumentBinder {
	/**
	 * Binds each key to the value at the same position; a value still marked MISSING is left out.
	 */
	class ArgumentMap(
		val keyList: List<String>,
		val valueArray: Array<Any?>
	): AbstractEntryMap<String, Any?>()
}
