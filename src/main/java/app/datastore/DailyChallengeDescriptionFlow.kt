/*
 * Maps a preferences stream to the daily challenge description. collect wraps the downstream
 * collector so that every Preferences snapshot from source becomes one String? emitted in the same
 * order.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyChallengeDescriptionFlow(
    private val source: Flow<Preferences>,
    private val dataStore: NotificationsDataStoreImpl,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(
            DailyChallengeDescriptionCollector(
                collector = collector,
                dataStore = dataStore
            )
        )
    }

    class DailyChallengeDescriptionCollector(
        private val collector: FlowCollector<String?>,
        private val dataStore: NotificationsDataStoreImpl
    ): FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // No default is applied, so an absent key emits null.
            val value = preferences[dataStore.lazyInitialSix.value]

            collector.emit(value)
        }
    }
}
