/*
 * Maps each Preferences snapshot from source to the daily challenge time stored under
 * dataStore.lazyInitialFive, emitting one Long? per snapshot through the wrapping collector.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyChallengeTimeFlow(
    private val source: Flow<Preferences>,
    private val dataStore: NotificationsDataStoreImpl,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(
            DailyChallengeTimeCollector(
                collector = collector,
                dataStore = dataStore,
            )
        )
    }

    class DailyChallengeTimeCollector(
        private val collector: FlowCollector<Long?>,
        private val dataStore: NotificationsDataStoreImpl
    ): FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // Left nullable with no default, so collectors must handle null when no time has been
            // saved.
            val value = preferences[dataStore.lazyInitialFive.value]

            collector.emit(value)
        }
    }
}
