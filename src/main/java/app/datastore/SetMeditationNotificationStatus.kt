/*
 * Stores the meditation notification flag given at construction into a MutablePreferences, under
 * the same key that MeditationNotificationEnabledFlow reads.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetMeditationNotificationStatus(
    private val notificationDataStoreImpl: NotificationDataStoreImpl,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(result: MutablePreferences) {
        result[notificationDataStoreImpl.meditationNotificationStatusKey.value] = enabled
    }
}
