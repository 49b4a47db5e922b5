/*
 * Writes the fixed subscription flag into mutable preferences under the subscription status key,
 * replacing any earlier value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SubscriptionStatusSetter(
    private val store: AppDataStoreImpl,
    private val subscribed: Boolean,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[store.subscriptionStatusKey] = subscribed
    }
}
