/*
 * Turns a stream of Preferences snapshots into a stream of intro-enabled Booleans, using the
 * store's key. Collecting it collects the upstream once through IntroEnabledCollector.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntroEnabledFlow(
    private val upstream: Flow<Preferences>,
    private val store: AppDataStoreImpl
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IntroEnabledCollector(collector, store))
    }

    class IntroEnabledCollector(
        private val downstream: FlowCollector<Boolean>,
        private val store: AppDataStoreImpl
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A missing key emits true, unlike gift mode, so intro reads as enabled until it is
            // written.
            downstream.emit(value[store.introEnabledKey] ?: true)
        }
    }
}
