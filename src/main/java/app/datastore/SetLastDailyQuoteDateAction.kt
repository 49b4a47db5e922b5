/*
 * Writes the Long date into the store's last-daily-quote-date key of the MutablePreferences passed
 * to invoke.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLastDailyQuoteDateAction(
    private val store: AppDataStoreImpl,
    private val date: Long
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.lastDailyQuoteDateKey] = date
    }
}
