/*
 * Writes the brain fact id given at construction into a MutablePreferences under the current brain
 * fact id key, replacing any earlier value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetCurrentBrainFactId(
    private val notificationDataStoreImpl: NotificationDataStoreImpl,
    private val brainFactId: Int,
) {
    suspend operator fun invoke(result: MutablePreferences) {
        result[notificationDataStoreImpl.currentBrainFactIdKey.value] = brainFactId
    }
}
