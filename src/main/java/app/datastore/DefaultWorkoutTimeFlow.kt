/*
 * Maps each Preferences snapshot from the upstream flow to the stored default workout time, and
 * emits -1 when that key has no value.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DefaultWorkoutTimeFlow(
    private val upstream: Flow<Preferences>,
    private val appDataStoreImpl: AppDataStoreImpl,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Each upstream snapshot yields one Long, so repeated equal values are passed on.
        upstream.collect { mutablePreferences ->
            collector.emit(
                mutablePreferences[appDataStoreImpl.defaultWorkoutTime.value] ?: -1,
            )
        }
    }
}
