/*
 * Writes the Int interval into the store's latest-gift-prompt-interval key of the
 * MutablePreferences passed to invoke.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetLatestGiftPromptIntervalAction(
    private val store: AppDataStoreImpl,
    private val interval: Int
) {

    suspend operator fun invoke(scope: MutablePreferences) {
        scope[store.latestGiftPromptIntervalKey] = interval
    }
}
