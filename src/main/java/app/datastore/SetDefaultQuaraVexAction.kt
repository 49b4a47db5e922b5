/*
 * Writes the minutes Int into the store's defaultQuaraVexKey of the MutablePreferences passed to
 * invoke.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetDefaultQuaraVexAction(
    private val store: AppDataStoreImpl,
    private val minutes: Int
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.defaultQuaraVexKey] = minutes
    }
}
