package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class NotificationsDataStoreImpl(
    val context: Context
) : NotificationsDataStore {
    /**
     * The preferencesDataStore delegate must stay the single owner of this file name; two
     * DataStore instances on one file in a process fail at runtime.
     */
    private val Context.notificationsDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "notifications_datastore"
    )

    /**
     * Keys are built lazily on first use, and each lazy value is created once and then reused by
     * every flow and action.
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

    override suspend fun setMeditationTime(time: Long) {
        // edit applies the action atomically and suspends until the new value is written to disk.
        getDataStore(context).edit { SetMeditationNotificationTime(this, time)(it) }
    }

    /**
     * first() takes only the current snapshot and then stops collecting, so each load returns one
     * value and does not keep observing changes.
     */
    override suspend fun getMeditationTime() =
        MeditationNotificationTimeFlow(getDataStore(context).data, this).first()

    override suspend fun getMeditationStatus() =
        MeditationNotificationEnabledFlow(getDataStore(context).data, this).first()

    override suspend fun saveMeditationStatus(status: Boolean) {
        getDataStore(context).edit { SetMeditationNotificationStatus(this, status)(it) }
    }

    override suspend fun getDailyChallengeStatus() =
        DailyChallengeEnabledFlow(getDataStore(context).data, this).first()

    override suspend fun getDailyChallengeTime() =
        DailyChallengeTimeFlow(getDataStore(context).data, this).first()

    override suspend fun saveDailyChallengeStatus(status: Boolean) {
        getDataStore(context).edit { SetDailyChallengeNotificationStatus(this, status)(it) }
    }

    // 0 until the first brain fact is stored.
    override suspend fun getCurrentBrainFactId() =
        getDataStore(context).data.map { it[currentBrainFactIdKey.value] ?: 0 }.first()

    override suspend fun getDailyChallengeDescription() =
        DailyChallengeDescriptionFlow(getDataStore(context).data, this).first()

    override suspend fun setDailyChallengeDescription(description: String) {
        getDataStore(context).edit { it[dailyChallengeDescriptionKey.value] = description }
    }

    override suspend fun setDailyChallengeTime(time: Long) {
        getDataStore(context).edit { SetDailyChallengeNotificationTime(this, time)(it) }
    }

    override suspend fun setCurrentBrainFactId(id: Int) {
        getDataStore(context).edit { SetCurrentBrainFactId(this, id)(it) }
    }

    /**
     * The extension property has a Context receiver, so whichever context is passed here is the
     * one the delegate is read from.
     */
    fun getDataStore(context: Context): DataStore<Preferences> {
        // Simply access the delegate property using the receiver as context.
        return context.notificationsDataStore
    }
}
