/*
 * Turns each upstream Preferences snapshot into the stored Int under the store's lazily built key,
 * emitting once per snapshot with no deduplication.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class LatestGiftPromptIntervalFlow(
    val upstream: Flow<Preferences>,
    val store: AppDataStoreImpl,
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(LatestGiftPromptIntervalCollector(collector, store))
    }

    class LatestGiftPromptIntervalCollector(
        val collector: FlowCollector<Int?>,
        val store: AppDataStoreImpl,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // Emits null when the key was never written, so callers must supply their own
            // fallback.
            collector.emit(value[store.lazyInitialFour.value])
        }
    }
}
