/*
 * Turns every Preferences snapshot from the upstream flow into the stored gift mode expiration
 * date, and emits -1 when nothing is stored.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GiftModeExpirationDateFlow(
    private val upstream: Flow<Preferences>,
    private val appDataStoreImpl: AppDataStoreImpl,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        // Nothing is read until a collector subscribes, and each snapshot produces exactly one
        // emission.
        upstream.collect { mutablePreferences ->
            collector.emit(
                mutablePreferences[appDataStoreImpl.giftModeExpirationDate.value] ?: -1,
            )
        }
    }
}
