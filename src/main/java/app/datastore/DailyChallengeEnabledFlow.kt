/*
 * Turns each Preferences snapshot from source into a Boolean for the daily challenge enabled
 * setting, read through dataStore.lazyInitialFour and emitted downstream as one value per
 * snapshot.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyChallengeEnabledFlow(
    private val source: Flow<Preferences>,
    private val dataStore: NotificationsDataStoreImpl,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            DailyChallengeEnabledCollector(
                collector = collector,
                dataStore = dataStore
            )
        )
    }

    class DailyChallengeEnabledCollector(
        private val collector: FlowCollector<Boolean>,
        private val dataStore: NotificationsDataStoreImpl
    ): FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // Falls back to false when the key is absent, so a store with no saved value reads as
            // disabled.
            val value = preferences[dataStore.lazyInitialFour.value] ?: false

            collector.emit(value)
        }
    }
}
