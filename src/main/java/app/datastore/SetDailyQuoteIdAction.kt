/*
 * Writes one quote id into the store's daily-quote-id key of a MutablePreferences, called as
 * action(prefs).
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetDailyQuoteIdAction(
    private val store: AppDataStoreImpl,
    private val quoteId: Int
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.dailyQuoteIdKey] = quoteId
    }
}
