/*
 * Edit callback that writes the given count under the store's key, replacing any previous value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class IncreaseObsaVioPromptCountAction(
    val store: AppDataStoreImpl,
    val count: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        p1[store.increaseObsaVioKey] = count
    }
}
