/*
 * Exposes the stored count as a Flow<Int> by mapping every upstream Preferences snapshot through
 * the nested collector, which is created per collect.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SkipInAppReviewCountFlow(
    val upstream: Flow<Preferences>,
    val store: AppDataStoreImpl,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SkipInAppReviewCountCollector(collector, store))
    }

    class SkipInAppReviewCountCollector(
        val collector: FlowCollector<Int>,
        val store: AppDataStoreImpl,
    ) :
        FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // An unset key emits 1, not 0.
            collector.emit(value[store.skipInAppReviewCountKey] ?: 1)
        }
    }
}
