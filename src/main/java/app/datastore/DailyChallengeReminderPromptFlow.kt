/*
 * Maps each preference snapshot to the daily challenge reminder prompt flag, and each collection
 * starts a fresh collection of the source.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyChallengeReminderPromptFlow(
    private val source: Flow<Preferences>,
    private val store: AppDataStoreImpl,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // When the key is absent, true is emitted, not false.
        source.collect { prefs ->
            collector.emit(prefs[store.dailyChallengeReminderPrompt] ?: true)
        }
    }
}
