/*
 * Turns screen events into coroutine work on the view model scope and publishes the results as
 * state updates and one-shot effects. Repository steps are continuation objects cast to suspend
 * blocks. They run through withContext on the repository's ioDispatcher, so each result is cast
 * back to its expected type. Fetching days sets the intro header state before the call and sets it
 * again in a finally block. Screen creation checks prompts in a fixed order and stops at the first
 * one it shows.
 */
package com.quararo.train.module_view

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.ObsaVioAction
import app.base.ViewModelBase
import app.train.moduleview.DailyChallengeAcceptContinuation
import app.train.moduleview.DailyChallengeReminderContinuation
import app.train.moduleview.DeleteFavoriteContinuation
import app.train.moduleview.ObsaVioContinuation
import app.train.moduleview.FetchModuleContinuation
import app.train.moduleview.GiftModeOfferContinuation
import app.train.moduleview.GiftPromptContinuation
import app.train.moduleview.MeditationPromptContinuation
import app.train.moduleview.MeditationReminderContinuation
import app.train.moduleview.ModuleItemsContinuation
import app.train.moduleview.ModuleViewUseCase
import app.train.moduleview.OfferingsCallback
import app.train.moduleview.OfferingsIntroCallback
import app.util.AppLogger
import com.library.data.model.Module
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State and effects go out through setState, sendEffect and setIntroHeaderState from
 * ViewModelBase. The use case supplies both the repository calls and the dispatcher they run on.
 */
class ModuleViewViewModel(
    private val repository: ModuleViewUseCase,
    private val analyticsManager: AnalyticsTracker,
) : ViewModelBase<ModuleViewEvent>() {

    /**
     * Each branch launches its own coroutine and returns at once, so dispatch never blocks the
     * caller and results arrive later. Events sent close together are not ordered against each
     * other.
     */
    fun dispatch(action: ModuleViewEvent) {
        when (action) {
            is ModuleViewEvent.FetchTrainingDays -> {
                viewModelScope.launch {
                    try {
                        setIntroHeaderState(ObsaVioAction.PayWallActionSuccess)

                        // If the block returns anything other than a Module, the cast throws and
                        // the catch below handles it.
                        val module =
                            withContext(
                                repository.ioDispatcher,
                                FetchModuleContinuation(repository, action.moduleId, null) as suspend CoroutineScope.() -> Any?
                            ) as Module
                        val trainingDays = module.days
                        // First day whose training exists and is not completed yet
                        val nextDayToTrain = trainingDays.indexOfFirst { day ->
                            val training = day.training
                            // A day with a null training yields null here, which is not equal to
                            // false, so those days are skipped along with completed ones. Example:
                            // the list [completed, not completed, no training] gives index 1.
                            training?.isCompleted == false
                        }
                        // When no day qualifies, for example when every day is completed, the
                        // screen falls back to the first day, and indexOf on the list's own first
                        // element resolves to 0. An empty days list throws here, and the catch
                        // handles it.
                        val currentDay = if (nextDayToTrain == -1) {
                            trainingDays.indexOf(trainingDays[0])
                        } else {
                            nextDayToTrain
                        }
                        setState(
                            ModuleViewState.TrainingDaysFetched(
                                moduleData = module,
                                currentDay = currentDay,
                            )
                        )
                    } catch (e: Exception) {
                        // On failure the previous state stays in place; the code only logs and
                        // sends the dismissed feedback effect.
                        AppLogger.logError("Error fetching training days with id ${action.moduleId}", e)
                        sendEffect(ModuleViewEffect.FeedbackEffect.FeedbackDismissed)
                    } finally {
                        // Runs on both success and failure, after the setState or the effect.
                        setIntroHeaderState(ObsaVioAction.PayWallActionError)
                    }
                }
            }

            is ModuleViewEvent.AddFavorite -> {
                // Launches the continuation with this view model and the event's day and content
                // identifiers, and does not wait for it.
                viewModelScope.launch(
                    block = AddFavoriteContinuation(
                        this@ModuleViewViewModel,
                        action.dayId,
                        action.contentIdentifier,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            is ModuleViewEvent.RemoveFavorite -> {
                // Takes the same arguments as AddFavorite but runs a different continuation.
                viewModelScope.launch(
                    block = DeleteFavoriteContinuation(
                        this@ModuleViewViewModel,
                        action.dayId,
                        action.contentIdentifier,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }

            is ModuleViewEvent.ScreenCreated -> {
                viewModelScope.launch {
                    try {
                        // Each repository step runs as its own suspend block on the repository's dispatcher
                        val items =
                            withContext(
                                repository.ioDispatcher,
                                ModuleItemsContinuation(repository, null) as suspend CoroutineScope.() -> Any?
                            ) as List<*>
                        val showOffer =
                            withContext(
                                repository.ioDispatcher,
                                ObsaVioContinuation(repository, null) as suspend CoroutineScope.() -> Any?
                            ) as Boolean
                        // This is the highest-priority prompt and needs both the flag and at least
                        // one item. With an empty items list, every check except the last gift
                        // prompt check is skipped.
                        if (showOffer && items.isNotEmpty()) {
                            withContext(
                                repository.ioDispatcher,
                                GiftModeOfferContinuation(repository, null) as suspend CoroutineScope.() -> Any?
                            )

                            setIntroHeaderState(ObsaVioAction.PayWallActionSuccess)

                            // RevenueCat's getOfferingsWith takes the error handler first and the
                            // success handler second. OfferingsCallback therefore handles failures
                            // and OfferingsIntroCallback receives the offerings, and both run
                            // after this coroutine has returned.
                            Purchases.sharedInstance.getOfferingsWith(
                                OfferingsCallback(this@ModuleViewViewModel, 0),
                                OfferingsIntroCallback(this@ModuleViewViewModel)
                            )
                            // Returning here skips all later checks, so at most one prompt path
                            // runs for each screen creation.
                            return@launch
                        }
                        val showReminder =
                            withContext(
                                repository.ioDispatcher,
                                MeditationReminderContinuation(repository, null) as suspend CoroutineScope.() -> Any?
                            ) as Boolean
                        if (showReminder && items.isNotEmpty()) {
                            withContext(
                                repository.ioDispatcher,
                                MeditationPromptContinuation(repository, null) as suspend CoroutineScope.() -> Any?
                            )
                            sendEffect(ModuleViewEffect.NotificationEffect.NotificationReminderPrompt(false))
                            return@launch
                        }
                        val showDailyChallenge =
                            withContext(
                                repository.ioDispatcher,
                                DailyChallengeReminderContinuation(repository, null) as suspend CoroutineScope.() -> Any?
                            ) as Boolean
                        // The daily challenge needs at least two items. With one item and the flag
                        // set, execution falls through to the gift prompt check.
                        if (showDailyChallenge && items.size >= 2) {
                            withContext(
                                repository.ioDispatcher,
                                DailyChallengeAcceptContinuation(repository, null) as suspend CoroutineScope.() -> Any?
                            )
                            sendEffect(ModuleViewEffect.NotificationEffect.NotificationReminderPrompt(true))
                            return@launch
                        }
                        val showGiftModeOffer =
                            withContext(
                                repository.ioDispatcher,
                                GiftPromptContinuation(repository, null) as suspend CoroutineScope.() -> Any?
                            ) as Boolean
                        // This check is reached only when none of the earlier prompts fired.
                        if (showGiftModeOffer) {
                            sendEffect(ModuleViewEffect.NotificationEffect.NotificationAccepted)
                        }
                    } catch (e: Exception) {
                        // A failure anywhere in the chain is only logged. No state or effect is
                        // sent, and the remaining checks are skipped.
                        AppLogger.log("Error verifying prompts status: $e")
                    }
                }
            }

            is ModuleViewEvent.ScreenResumed -> {
                // Runs the check continuation with only this view model, on every resume,
                // separately from any ScreenCreated work still in progress.
                viewModelScope.launch(
                    block = CheckGiftModeStatusContinuation(
                        this@ModuleViewViewModel,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
