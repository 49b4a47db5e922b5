/*
 * Maps each Preferences snapshot from source to the meditation notification time read through
 * dataStore.lazyInitialTwo, emitting one Long? per snapshot in order.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MeditationNotificationTimeFlow(
    private val source: Flow<Preferences>,
    private val dataStore: NotificationsDataStoreImpl,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        source.collect(
            MeditationNotificationTimeCollector(
                collector = collector,
                dataStore = dataStore
            )
        )
    }

    class MeditationNotificationTimeCollector(
        private val collector: FlowCollector<Long?>,
        private val dataStore: NotificationsDataStoreImpl
    ) : FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // No default is applied, so null is emitted until a time has been stored.
            val value = preferences[dataStore.lazyInitialTwo.value]

            collector.emit( value)
        }
    }
}
