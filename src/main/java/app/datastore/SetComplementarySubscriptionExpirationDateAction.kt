/*
 * Writes a Long expiration date into the store's complementary-subscription expiration key of a
 * MutablePreferences, called as action(prefs).
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetComplementarySubscriptionExpirationDateAction(
    private val store: AppDataStoreImpl,
    private val expirationDate: Long
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.complementarySubscriptionExpirationDateKey] = expirationDate
    }
}
