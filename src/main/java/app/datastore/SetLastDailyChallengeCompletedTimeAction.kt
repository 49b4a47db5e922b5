/*
 * Writes the Long time into the store's last-daily-challenge-completed-time key of the
 * MutablePreferences passed to invoke, replacing any earlier value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLastDailyChallengeCompletedTimeAction(
    private val store: AppDataStoreImpl,
    private val time: Long
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.lastDailyChallengeCompletedTimeKey] = time
    }
}
