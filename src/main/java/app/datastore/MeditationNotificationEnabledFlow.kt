/*
 * Maps each upstream Preferences snapshot to whether the meditation notification is enabled,
 * reading the status key from NotificationDataStoreImpl and defaulting to false.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MeditationNotificationEnabledFlow(
    private val upstream: Flow<Preferences>,
    private val notificationDataStoreImpl: NotificationDataStoreImpl,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An unset key therefore reads as disabled.
        upstream.collect { mutablePreferences ->
            collector.emit(
                mutablePreferences[notificationDataStoreImpl.meditationNotificationStatusKey.value] ?: false,
            )
        }
    }
}
