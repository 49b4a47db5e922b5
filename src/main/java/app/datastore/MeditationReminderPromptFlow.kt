/*
 * Maps each preference snapshot to the meditation reminder prompt flag, and collects the source
 * anew for each collector.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MeditationReminderPromptFlow(
    private val source: Flow<Preferences>,
    private val store: AppDataStoreImpl,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // When the key is absent, true is emitted.
        source.collect { prefs ->
            collector.emit(prefs[store.meditationReminderPrompt] ?: true)
        }
    }
}
