/*
 * Turns the Preferences flow into a String flow: each collect installs the nested collector, which
 * reads the store's lazily built key from every snapshot and emits it.
 */
package app.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class PurchaseAppIdFlow(
    val upstream: Flow<Preferences>,
    val store: AppDataStoreImpl,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PurchaseAppIdCollector(collector, store))
    }

    class PurchaseAppIdCollector(
        val collector: FlowCollector<String>,
        val store: AppDataStoreImpl,
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            // A missing key yields an empty string instead of null.
            collector.emit(value[store.lazyInitialOne.value] ?: "")
        }
    }
}
