/*
 * Writes the enabled Boolean into the store's gift-mode key of the MutablePreferences passed to
 * invoke.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetGiftModeStatusAction(
    private val store: AppDataStoreImpl,
    private val enabled: Boolean
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.giftModeKey] = enabled
    }
}
