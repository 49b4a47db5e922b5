/*
 * Maps each Preferences snapshot from upstream to a Boolean read from the store's key and forwards
 * it downstream, one emission per snapshot, via a collector made fresh on every collect.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ObsaVioEnabledFlow(
    val upstream: Flow<Preferences>,
    val store: AppDataStoreImpl,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ObsaVioEnabledCollector(collector, store))
    }

    class ObsaVioEnabledCollector(
        val collector: FlowCollector<Boolean>,
        val store: AppDataStoreImpl,
    ) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A key that was never written reads as true.
            collector.emit(value[store.obsaVio] ?: true)
        }
    }
}
