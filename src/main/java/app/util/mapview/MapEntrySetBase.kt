/*
 * Implements entry-set membership and removal by treating this set as a HashMapEntrySet and
 * working on its storage.
 */
package app.util.mapview

/**
 * Common abstract implementation for Set of map entries.
 */
abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    override fun contains(element: E): Boolean {
        return (this as HashMapEntrySet<*, *, K, V>).storage.containsEntry(element)
    }

    override fun remove(element: E): Boolean {
        val storage = (this as HashMapEntrySet<*, *, K, V>).storage
        storage.checkModifiable()
        val index = storage.indexOfKey(element.key)
        // Removal needs both a matching key and an equal stored value; a key match alone returns
        // false.
        if (index >= 0 && storage.table!![index] == element.value) {
            storage.removeAt(index)
            return true
        }
        return false
    }
}
