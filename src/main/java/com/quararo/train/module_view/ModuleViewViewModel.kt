/*
 * Turns module-screen events into coroutines on viewModelScope that call ModuleViewUseCase and
 * report back through setState, sendEffect and sendAction. FetchTrainingDays loads a module and
 * picks which day to display. ScreenCreated checks prompts in a fixed priority and shows at most
 * one. Favourite removal goes through deleteFavorite. Adding favourites and resumed gift-mode
 * checks are handed to continuation objects that are invoked directly. Failures are caught and
 * logged rather than propagated.
 */
package com.quararo.train.module_view

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.velvevia.library.core.base.Loading
import com.velvevia.library.core.base.ViewModelBase
import app.train.moduleview.ModuleViewUseCase
import app.train.moduleview.OfferingsCallback
import app.train.moduleview.OfferingsIntroCallback
import logging.AppLogger
import com.library.data.model.Module
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModuleViewViewModel(
    internal val repository: ModuleViewUseCase,
    internal val analyticsManager: AnalyticsTracker,
) : ViewModelBase<ModuleViewEvent>() {

    override fun onAction(action: ModuleViewEvent) {
        when (action) {
            is ModuleViewEvent.FetchTrainingDays -> {
                viewModelScope.launch {
                    try {
                        // Paired with the finally block so the matching action is sent on both
                        // success and failure.
                        sendAction(Loading.PayWallActionSuccess)

                        val module =
                            withContext(repository.ioDispatcher) { repository.fetchModule(action.moduleId) }
                        val trainingDays = module.days
                        // First day whose training exists and is not completed yet
                        val nextDayToTrain = trainingDays.indexOfFirst { day ->
                            val training = day.training
                            // A null training yields null rather than false, so days without
                            // training are skipped; e.g. days [completed, no training, not
                            // completed] give index 2.
                            training?.isCompleted == false
                        }
                        // When every day is completed or has no training, the first day is shown
                        // and indexOf resolves to 0. An empty day list throws here and ends in the
                        // catch block.
                        val currentDay = if (nextDayToTrain == -1) {
                            trainingDays.indexOf(trainingDays[0])
                        } else {
                            nextDayToTrain
                        }
                        setState(
                            ModuleViewState.TrainingDaysFetched(
                                module = module,
                                trainingToDisplay = currentDay,
                            )
                        )
                    } catch (e: Exception) {
                        AppLogger.error("Error fetching training days with id ${action.moduleId}", e)
                        // Fetch failures, including a missing module, surface only as this effect;
                        // no state is set.
                        sendEffect(ModuleViewEffect.FeedbackEffect.FeedbackDismissed)
                    } finally {
                        sendAction(Loading.PayWallActionError)
                    }
                }
            }

            is ModuleViewEvent.AddFavorite -> {
                viewModelScope.launch {
                    // The continuation is built and invoked at once inside the launched coroutine.
                    AddFavoriteContinuation(
                        this@ModuleViewViewModel,
                        action.dayId,
                        action.contentIdentifier
                    )()
                }
            }

            is ModuleViewEvent.RemoveFavorite -> {
                // No launch here because deleteFavorite starts its own coroutine.
                deleteFavorite(action.dayId, action.contentIdentifier)
            }

            is ModuleViewEvent.ScreenCreated -> {
                viewModelScope.launch {
                    try {
                        // Each repository step runs as its own suspend block on the repository's dispatcher
                        val items =
                            withContext(repository.ioDispatcher) { repository.eventDataSource.fetchEvents() }
                        // Priority order is ObsaVio offer, meditation reminder, daily challenge
                        // reminder, then gift prompt; each match returns before the later checks
                        // run.
                        val showOffer =
                            withContext(repository.ioDispatcher) { repository.showObsaVioPrompt() }
                        // The first two prompts need at least one event; the daily challenge needs
                        // at least two.
                        if (showOffer && items.isNotEmpty()) {
                            // The prompt is disabled before offerings are requested, so it is not
                            // offered again even if the request fails.
                            withContext(repository.ioDispatcher) { repository.disableObsaVioPrompt() }

                            sendAction(Loading.PayWallActionSuccess)

                            // getOfferingsWith takes the error callback first and the success
                            // callback second; the result arrives later, so this coroutine returns
                            // without waiting.
                            Purchases.sharedInstance.getOfferingsWith(
                                OfferingsCallback(this@ModuleViewViewModel, 0),
                                OfferingsIntroCallback(this@ModuleViewViewModel)
                            )
                            return@launch
                        }
                        val showReminder =
                            withContext(repository.ioDispatcher) { repository.showMeditationReminderPrompt() }
                        if (showReminder && items.isNotEmpty()) {
                            withContext(repository.ioDispatcher) { repository.disableMeditationReminderPrompt() }
                            sendEffect(ModuleViewEffect.NotificationEffect.NotificationReminderPrompt(false))
                            return@launch
                        }
                        val showDailyChallenge =
                            withContext(repository.ioDispatcher) { repository.showDailyChallengeReminderPrompt() }
                        if (showDailyChallenge && items.size >= 2) {
                            withContext(repository.ioDispatcher) { repository.disableDailyChallengeReminderPrompt() }
                            sendEffect(ModuleViewEffect.NotificationEffect.NotificationReminderPrompt(true))
                            return@launch
                        }
                        // showGiftPrompt records the milestone as a side effect, so it only runs
                        // when no earlier prompt was shown.
                        val showGiftModeOffer =
                            withContext(repository.ioDispatcher) { repository.showGiftPrompt() }
                        if (showGiftModeOffer) {
                            sendEffect(ModuleViewEffect.NotificationEffect.NotificationAccepted)
                        }
                    } catch (e: Exception) {
                        // Any failure in the chain stops the remaining checks and shows nothing.
                        AppLogger.error("Error verifying prompts status: $e")
                    }
                }
            }

            is ModuleViewEvent.ScreenResumed -> {
                viewModelScope.launch {
                    // Runs on every resume, so the gift-mode check repeats each time the screen
                    // returns to the foreground.
                    CheckGiftModeStatusContinuation(this@ModuleViewViewModel)()
                }
            }
        }
    }

    /**
     * Analytics is tracked only after the removal returns without throwing. Failures are logged as
     * warnings and not retried.
     */
    fun deleteFavorite(moduleId: Long, contentId: String) {
        viewModelScope.launch {
            try {
                repository.deleteFavorite(moduleId)
                analyticsManager.trackEvent(
                    "Favorite-removal", mapOf("content-id" to contentId)
                )
            } catch (e: Exception) {
                AppLogger.warn(
                    "Error deleting from favorites: ${e}"
                )
            }
        }
    }
}
