/*
 * Edit callback that writes the passed count as is under the store's key, overwriting the stored
 * value without reading it.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class IncrementTrainingsWithSubscriptionCompletedCountAction(
    val store: AppDataStoreImpl,
    val count: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        p1[store.trainingsCompletedKey] = count
    }
}
