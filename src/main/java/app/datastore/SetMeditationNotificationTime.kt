/*
 * Writes the meditation notification time captured at construction into the supplied
 * MutablePreferences under its NotificationDataStoreImpl key, replacing any prior value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetMeditationNotificationTime(
    private val notificationDataStoreImpl: NotificationDataStoreImpl,
    private val time: Long,
) {
    suspend operator fun invoke(result: MutablePreferences) {
        result[notificationDataStoreImpl.meditationNotificationTimeKey.value] = time
    }
}
