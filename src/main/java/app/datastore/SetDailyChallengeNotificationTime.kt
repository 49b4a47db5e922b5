/*
 * Writes the daily challenge notification time captured at construction into the given
 * MutablePreferences, replacing whatever Long was stored under that key.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetDailyChallengeNotificationTime(
    private val notificationDataStoreImpl: NotificationDataStoreImpl,
    private val time: Long,
) {
    suspend operator fun invoke(result: MutablePreferences) {
        result[notificationDataStoreImpl.dailyChallengeNotificationTimeKey.value] = time
    }
}
