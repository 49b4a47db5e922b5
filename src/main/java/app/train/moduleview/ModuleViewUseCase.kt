/*
 * Gathers module data and prompt decisions for the module screen from several stores, running most
 * queries on the injected dispatcher. fetchModule reads two subscription flags and rewrites each
 * day's requiresSubscription in place before returning the module. The prompt checks combine flags
 * from dataStore and notificationDataStore. showGiftPrompt and isGiftModeEnabled also write back
 * to dataStore while reading. The disable functions and addFavoriteSuspend call straight through
 * without withContext, so they run on the caller's context.
 */
package app.train.moduleview

import app.datasource.DayDao
import app.datasource.EventDataSource
import app.datasource.LibraryDataSource
import app.datastore.AppDataStore
import app.datastore.AppDataStore2
import com.library.data.model.Module
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ModuleViewUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val favoriteDataSource: DayDao,
    val eventDataSource: EventDataSource,
    val dataStore: AppDataStore,
    val moduleDataSource: LibraryDataSource,
    val notificationDataStore: AppDataStore2,
) {
    suspend fun fetchModule(moduleId: Long): Module = withContext(ioDispatcher) {
        val isSubscribed = dataStore.getSubscriptionStatus()
        val defWorkoutTime = dataStore.getComplementarySubscriptionStatus()
        // A null module from the data source throws NullPointerException here, so callers must
        // catch the failure.
        val module = moduleDataSource.getModule(moduleId)!!
        module.days.forEach {
            // A day stays locked only when the complementary subscription is off, the day requires
            // a subscription and the user is not subscribed; any one of these unlocks it.
            it.requiresSubscription =
                !defWorkoutTime && it.requiresSubscription && !isSubscribed
        }
        module
    }

    suspend fun showGiftPrompt(): Boolean = withContext(ioDispatcher) {
        val currentEventCount = eventDataSource.fetchEvents().size
        // Holds the event count at which the last gift prompt was recorded, so the same milestone
        // is not offered twice.
        val lastGiftEventCount = dataStore.getLatestGiftPromptInterval()
        val isSubscribed = dataStore.getSubscriptionStatus()
        // A gift is offered once per milestone event count
        val isNewMilestone = lastGiftEventCount != currentEventCount &&
                (currentEventCount == 10 || currentEventCount == 50 || currentEventCount == 100)
        // The count is stored before the subscription check, so a milestone is used up even when
        // the user is not subscribed; e.g. reaching 10 events stores 10, and a later call still at
        // 10 returns false.
        if (isNewMilestone) dataStore.setLatestGiftPromptInterval(currentEventCount)
        isNewMilestone && isSubscribed
    }

    suspend fun isGiftModeEnabled(): Boolean = withContext(ioDispatcher) {
        // -1L is the no-expiration marker and is written back below after a reset.
        val expirationTime = dataStore.getGiftModeExpirationDate()
        // Gift mode is reset once its expiration time has passed
        if (expirationTime != -1L && Calendar.getInstance().after(Calendar.getInstance().apply {
                timeInMillis = expirationTime
            })) {
            // Once the current time is after the stored time, the status is cleared and the date
            // reset so later calls skip this branch.
            dataStore.setGiftModeStatus(false)
            dataStore.setGiftModeExpirationDate(-1L)
        }
        // Read after any reset, so an expired gift mode reports the freshly written false.
        dataStore.getGiftModeStatus()
    }

    suspend fun showDailyChallengeReminderPrompt(): Boolean = withContext(ioDispatcher) {
        // True only while the prompt flag is on and the daily challenge status in
        // notificationDataStore is off.
        dataStore.isDailyChallengeReminderPromptEnabled()
                && !notificationDataStore.getDailyChallengeStatus()
    }

    suspend fun showMeditationReminderPrompt(): Boolean = withContext(ioDispatcher) {
        // Also suppressed whenever isObsaVioEnabled is true, whatever the subscription state.
        dataStore.isMeditationReminderPromptEnabled()
                && !notificationDataStore.getMeditationStatus()
                && !dataStore.isObsaVioEnabled()
    }

    suspend fun showObsaVioPrompt(): Boolean = withContext(ioDispatcher) {
        val isSubscribed = dataStore.getSubscriptionStatus()
        // Subscribed users never get this prompt even if the flag is on.
        dataStore.isObsaVioEnabled() && !isSubscribed
    }

    suspend fun deleteFavorite(moduleId: Long) {
        withContext(ioDispatcher) {
            favoriteDataSource.removeFavorite(moduleId)
        }
    }

    /**
     * Unlike deleteFavorite, this call and the disable calls below do not switch to ioDispatcher.
     */
    suspend fun addFavoriteSuspend(dayId: Long) = favoriteDataSource.addFavorite(dayId)

    suspend fun disableObsaVioPrompt() = dataStore.disableObsaVio()

    suspend fun disableMeditationReminderPrompt() = dataStore.disableMeditationReminderPrompt()

    suspend fun disableDailyChallengeReminderPrompt() = dataStore.disableDailyChallengeReminderPrompt()

}
