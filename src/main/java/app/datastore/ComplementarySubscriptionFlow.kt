/*
 * Maps a stream of Preferences snapshots to a Boolean stream: each collect wraps the downstream
 * collector in the nested collector, which emits one value per snapshot and passes repeated equal
 * values through unchanged.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ComplementarySubscriptionFlow(
    val upstream: Flow<Preferences>,
    val store: AppDataStoreImpl,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ComplementarySubscriptionCollector(collector, store))
    }

    class ComplementarySubscriptionCollector(
        val collector: FlowCollector<Boolean>,
        val store: AppDataStoreImpl,
    ) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A key that was never written reads as false.
            collector.emit(value[store.complementarySubscriptionKey] ?: false)
        }
    }
}
