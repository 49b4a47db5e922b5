/*
 * Maps each upstream Preferences snapshot to the id of the last completed daily challenge, or to
 * an empty string when none is stored.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastDailyChallengeCompletedIdFlow(
    private val upstream: Flow<Preferences>,
    private val appDataStoreImpl: AppDataStoreImpl,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A missing key and a stored empty id look the same to collectors.
        upstream.collect { mutablePreferences ->
            collector.emit(
                mutablePreferences[appDataStoreImpl.lastDailyChallengeCompletedId.value] ?: "",
            )
        }
    }
}
