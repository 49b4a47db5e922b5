/*
 * Keeps notification settings in one Preferences DataStore file and exposes suspend load and store
 * calls. Each load wraps the data flow in a mapping flow and takes first(), giving the current
 * snapshot once. Each store passes an action object to edit, which applies it in one atomic
 * transaction. Keys are built lazily and shared with those flows and actions through this
 * instance.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

class NotificationsDataStoreImpl(
    val context: Context
) : NotificationsDataStore {
    /**
     * As a member extension delegate, it opens the file on first access and returns that same
     * DataStore afterwards.
     */
    private val Context.notificationsDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "notifications_datastore"
    )

    /**
     * Each key is created once, on the first .value read, by its initializer.
     */
    val lazyInitialOne = lazy(InitialOneKeyInitializer())
    val lazyInitialTwo = lazy(InitialTwoKeyInitializer())
    val lazyInitialThree = lazy(InitialThreeKeyInitializer())
    val lazyInitialFour = lazy(InitialFourKeyInitializer())
    val lazyInitialFive = lazy(InitialFiveKeyInitializer())
    val lazyInitialSix = lazy(InitialSixKeyInitializer())

    // The same keys under the names the notification flows and actions read them by.
    val meditationNotificationStatusKey get() = lazyInitialOne
    val meditationNotificationTimeKey get() = lazyInitialTwo
    val currentBrainFactIdKey get() = lazyInitialThree
    val dailyChallengeNotificationStatusKey get() = lazyInitialFour
    val dailyChallengeNotificationTimeKey get() = lazyInitialFive
    val dailyChallengeDescriptionKey get() = lazyInitialSix

    override suspend fun storeTimestamp(value: Long) {
        getDataStore(context).edit(StoreTimestampAction(this, value))
    }

    /**
     * first() suspends until the file has been read, then cancels the collection after one value.
     */
    override suspend fun loadTimestamp() =
        TimestampFlow(getDataStore(context).data, this).first()

    override suspend fun loadEnabled() =
        EnabledFlow(getDataStore(context).data, this).first()

    override suspend fun storeEnabled(value: Boolean) {
        getDataStore(context).edit(StoreEnabledAction(this, value))
    }

    override suspend fun loadFlag() =
        FlagFlow(getDataStore(context).data, this).first()

    override suspend fun loadTime() =
        TimeFlow(getDataStore(context).data, this).first()

    override suspend fun storeFlag(value: Boolean) {
        getDataStore(context).edit(StoreFlagAction(this, value))
    }

    override suspend fun loadCount() =
        CountFlow(getDataStore(context).data, this).first()

    override suspend fun loadSetting() =
        SettingFlow(getDataStore(context).data, this).first()

    override suspend fun storeTime(value: Long) {
        getDataStore(context).edit(StoreTimeAction(this, value))
    }

    override suspend fun storeCount(value: Int) {
        getDataStore(context).edit(StoreCountAction(this, value))
    }

    override suspend fun setDailyChallengeDescription(description: String) {
        // The alias yields the Lazy itself, hence .value to obtain the key.
        getDataStore(context).edit { it[dailyChallengeDescriptionKey.value] = description }
    }

    /**
     * Uses the passed context, not the stored field, as the receiver of the delegate.
     */
    fun getDataStore(context: Context): DataStore<Preferences> {
        // Simply access the delegate property using the receiver as context.
        return context.notificationsDataStore
    }
}
