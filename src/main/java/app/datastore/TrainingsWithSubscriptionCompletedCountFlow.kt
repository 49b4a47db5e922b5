/*
 * Maps each preference snapshot to the trainings-with-subscription completed count, and collects
 * the source anew for each collector.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrainingsWithSubscriptionCompletedCountFlow(
    private val source: Flow<Preferences>,
    private val store: AppDataStoreImpl,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // When the key is absent, 1 is emitted, not 0.
        source.collect { prefs ->
            collector.emit(prefs[store.trainingsWithSubscriptionCompletedCountKey] ?: 1)
        }
    }
}
