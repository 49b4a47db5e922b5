/*
 * Writes a Long expiration date into the store's gift-mode expiration key of the
 * MutablePreferences passed to invoke.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetGiftModeExpirationDateAction(
    private val store: AppDataStoreImpl,
    private val expirationDate: Long
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.giftModeExpirationKey] = expirationDate
    }
}
