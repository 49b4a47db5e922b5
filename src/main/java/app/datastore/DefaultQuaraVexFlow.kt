/*
 * Maps each Preferences snapshot from source to the Int stored under dataStore.defaultQuaraVexKey,
 * handing one value per snapshot to the downstream collector.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DefaultQuaraVexFlow(
    private val source: Flow<Preferences>,
    private val dataStore: AppDataStoreImpl2,
): Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(
            DefaultQuaraVexCollector(
                collector = collector,
                dataStore = dataStore
            )
        )
    }

    class DefaultQuaraVexCollector(
        private val collector: FlowCollector<Int>,
        private val dataStore: AppDataStoreImpl2

    ): FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // Defaults to 20 when the key is absent, while a stored 35 is emitted unchanged as 35.
            val value = preferences[dataStore.defaultQuaraVexKey.value] ?: 20

            collector.emit(value)
        }
    }
}
