/*
 * Writes the challenge id String into the store's last-completed-id key of the MutablePreferences
 * passed to invoke.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLastDailyChallengeCompletedIdAction(
    private val store: AppDataStoreImpl,
    private val id: String
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.lastDailyChallengeCompletedIdKey] = id
    }
}
