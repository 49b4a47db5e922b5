/*
 * Collects Preferences snapshots and passes each one on downstream as the store's
 * subscription-active flag, emitting false when that key is absent.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionActiveFlow(
    private val downstream: FlowCollector<Boolean>,
    private val store: AppDataStoreImpl
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(value[store.subscriptionActiveKey] ?: false)
    }
}
