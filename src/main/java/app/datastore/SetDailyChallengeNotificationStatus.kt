/*
 * Stores the daily challenge notification flag fixed at construction into the given
 * MutablePreferences, so repeated calls to invoke write the same value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetDailyChallengeNotificationStatus(
    private val notificationDataStoreImpl: NotificationDataStoreImpl,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(result: MutablePreferences) {
        result[notificationDataStoreImpl.dailyChallengeNotificationStatusKey.value] = enabled
    }
}
