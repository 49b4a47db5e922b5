/*
 * Maps each upstream Preferences snapshot to the stored ObsaVio prompt count, and emits 1 rather
 * than 0 when no count has been saved.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObsaVioPromptCountFlow(
    private val upstream: Flow<Preferences>,
    private val appDataStoreImpl: AppDataStoreImpl,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A saved count of 1 and an empty store emit the same value.
        upstream.collect { mutablePreferences ->
            collector.emit(
                mutablePreferences[appDataStoreImpl.obsaVioPromptCount.value] ?: 1,
            )
        }
    }
}
