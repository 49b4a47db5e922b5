/*
 * Writes the fixed count into mutable preferences under the skip in-app review count key,
 * replacing any earlier value.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SkipInAppReviewCountSetter(
    private val store: AppDataStoreImpl,
    private val count: Int,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[store.skipInAppReviewCountKey] = count
    }
}
