/*
 * Writes false under the meditation reminder prompt key of the given MutablePreferences when
 * invoked.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences

class DisableMeditationReminderPromptAction(
    private val preferences: MutablePreferences,
    private val dataStore: AppDataStoreImpl2,
) {
    operator fun invoke() {
        preferences[dataStore.meditationReminderPromptKey.value] = false
    }
}
