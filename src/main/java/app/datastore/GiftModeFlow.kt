/*
 * Turns a stream of Preferences snapshots into a stream of gift-mode Booleans, using the key held
 * by the given store. Collecting it collects the upstream once, wrapping the caller's collector in
 * GiftModeCollector.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GiftModeFlow(
    private val upstream: Flow<Preferences>,
    private val store: AppDataStoreImpl
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(GiftModeCollector(collector, store))
    }

    class GiftModeCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: AppDataStoreImpl
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A missing key emits false, and equal consecutive values are passed on again.
            downstream.emit(value[store.giftModeKey] ?: false)
        }
    }
}
