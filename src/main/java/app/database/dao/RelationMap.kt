package app.database.dao

import androidx.collection.LongSparseArray

/**
 * The map the query classes collect related rows in, keyed by the parent's id.
 */
typealias RelationMap<V> = LongSparseArray<V>
