/*
 * Turns each Preferences snapshot from source into the daily quote id read through
 * dataStore.dailyQuoteIdKey, emitting one Int per snapshot downstream.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyQuoteIdFlow(
    private val source: Flow<Preferences>,
    private val dataStore: AppDataStoreImpl2,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(
            DailyQuoteIdCollector(
                collector = collector,
                dataStore = dataStore
            )
        )
    }

    class DailyQuoteIdCollector(
        private val collector: FlowCollector<Int>,
        private val dataStore: AppDataStoreImpl2
    ) : FlowCollector<Preferences> {
        override suspend fun emit(preferences: Preferences) {
            // An absent key yields 1, so collectors receive 1 until an id is saved.
            val value = preferences[dataStore.dailyQuoteIdKey.value] ?: 1

            collector.emit(value)
        }
    }
}
