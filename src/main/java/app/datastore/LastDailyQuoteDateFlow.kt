/*
 * Adapts the Preferences flow to a flow of the stored Long, forwarding one value per snapshot
 * through the nested collector created anew on each collect.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class LastDailyQuoteDateFlow(
    val upstream: Flow<Preferences>,
    val store: AppDataStoreImpl,
) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(LastDailyQuoteDateCollector(collector, store))
    }

    class LastDailyQuoteDateCollector(
        val collector: FlowCollector<Long?>,
        val store: AppDataStoreImpl,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // No default here: an absent key emits null, and the key is built lazily on first
            // access.
            collector.emit(value[store.lazyInitialSix.value])
        }
    }
}
