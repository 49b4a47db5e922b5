/*
 * Adapts the notification store's reads and writes to the function and Flow shapes that the store
 * passes around. Each Store…Action is an edit block: when the preferences edit runs it, the block
 * builds the matching setter with its captured value and applies it to the MutablePreferences it
 * is given. CountFlow turns every preferences snapshot from its source into the brain fact id.
 */
package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The notification store's reads and writes under the names it passes them by: the writes as
// edit blocks, the reads as the flows that exist for them.

typealias TimestampFlow = MeditationNotificationTimeFlow
typealias EnabledFlow = MeditationNotificationEnabledFlow
typealias FlagFlow = DailyChallengeEnabledFlow
typealias TimeFlow = DailyChallengeTimeFlow
typealias SettingFlow = DailyChallengeDescriptionFlow

/** The current brain fact id per snapshot; 0 until one is stored. */
class CountFlow(
    private val source: Flow<Preferences>,
    private val store: NotificationsDataStoreImpl,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A snapshot without the brain-fact key yields 0, so collectors see 0 rather than null
        // before any id is stored. Every snapshot emits, even when the id is unchanged.
        source.collect { collector.emit(it[store.lazyInitialThree.value] ?: 0) }
    }
}

class StoreTimestampAction(private val store: NotificationsDataStoreImpl, private val value: Long) :
    suspend (MutablePreferences) -> Unit {
    /**
     * Nothing is written when the action is built. The setter is created only when the edit runs
     * this block, and it uses the value captured at construction.
     */
    override suspend fun invoke(preferences: MutablePreferences) = SetMeditationNotificationTime(store, value)(preferences)
}

class StoreEnabledAction(private val store: NotificationsDataStoreImpl, private val value: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) = SetMeditationNotificationStatus(store, value)(preferences)
}

class StoreTimeAction(private val store: NotificationsDataStoreImpl, private val value: Long) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) = SetDailyChallengeNotificationTime(store, value)(preferences)
}

class StoreFlagAction(private val store: NotificationsDataStoreImpl, private val value: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) = SetDailyChallengeNotificationStatus(store, value)(preferences)
}

class StoreCountAction(private val store: NotificationsDataStoreImpl, private val value: Int) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) = SetCurrentBrainFactId(store, value)(preferences)
}
