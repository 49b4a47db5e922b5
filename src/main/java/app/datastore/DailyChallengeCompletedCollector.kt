/*
 * Turns each preference snapshot it receives into one Boolean, the daily challenge completed flag,
 * and passes it to the wrapped collector.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DailyChallengeCompletedCollector(
    private val collector: FlowCollector<Boolean>,
    private val store: AppDataStoreImpl,
) : FlowCollector<Preferences> {

    // An unset preference counts as true.
    override suspend fun emit(value: Preferences) {
        collector.emit(value[store.dailyChallengeCompletedPrompt] ?: true)
    }
}
