package app.collections

import app.binding.ArgumentBinder
import app.binding.BindingMarkers

abstract class AbstractEntryMap<K, V>: java.util.AbstractMap<K, V>() {
	/**
	 * super.size counts entries, so values still marked missing are excluded.
	 */
	override val size: Int
		get() = super.size

	override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
		get() {
			// Pairs each key with the value at the same position, leaving out values still marked missing
			val map = this as ArgumentMap
			return map.keyList.mapIndexed { index, key ->
				SimpleEntry(key, map.valueArray[index])
			}.filterTo(LinkedHashSet()) { it.value !== BindingMarkers.MISSING } as MutableSet<MutableMap.MutableEntry<K, V>>
		}

	override val keys: MutableSet<K>
		get() = super.keys

	override val values: MutableCollection<V>
		get() = super.values
}

private typealias ArgumentMap = ArgumentBinder.ArgumentMap
