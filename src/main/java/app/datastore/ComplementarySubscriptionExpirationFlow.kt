/*
 * Exposes the complementary subscription expiration stored in a preferences stream as a
 * Flow<Long>. Each Preferences snapshot from source is read through the key held by dataStore and
 * passed on as one value.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComplementarySubscriptionExpirationFlow(
    private val source: Flow<Preferences>,
    private val dataStore: AppDataStoreImpl2,
): Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(
            ComplementarySubscriptionExpirationCollector(
                collector = collector,
                dataStore = dataStore
            )
        )
    }
    class ComplementarySubscriptionExpirationCollector(
        private val collector: FlowCollector<Long>,
        private val dataStore: AppDataStoreImpl2
    ): FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // A missing key yields -1L, so a snapshot without the entry emits -1 rather than null.
            val value = preferences[dataStore.complementarySubscriptionExpirationKey.value] ?: -1L

            collector.emit(value)
        }
    }
}
