/*
 * Writes the Long time into the store's default-workout-time key of the MutablePreferences passed
 * to invoke.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetDefaultWorkoutTimeAction(
    private val store: AppDataStoreImpl,
    private val time: Long
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.defaultWorkoutTimeKey] = time
    }
}
