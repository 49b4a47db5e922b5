/*
 * Maps each upstream Preferences snapshot to the time the last daily challenge was completed, and
 * falls back to -1 when the key is absent.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastDailyChallengeCompletedTimeFlow(
    private val upstream: Flow<Preferences>,
    private val appDataStoreImpl: AppDataStoreImpl,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Collectors cannot tell a stored -1 from a missing value.
        upstream.collect { mutablePreferences ->
            collector.emit(
                mutablePreferences[appDataStoreImpl.lastDailyChallengeCompletedTime.value] ?: -1,
            )
        }
    }
}
