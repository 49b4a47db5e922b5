/*
 * Writes the fixed app id into mutable preferences under the purchase app id key, replacing any
 * earlier value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class PurchaseAppIdSetter(
    private val store: AppDataStoreImpl,
    private val appId: String,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[store.purchaseAppIdKey] = appId
    }
}
