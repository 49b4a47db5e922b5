/*
 * Drives the home screen: dispatch turns each HomeAction into a coroutine on viewModelScope or
 * into a RevenueCat request whose callbacks receive this view model. The daily challenge, quote
 * and podcast cards each have their own state flow, separate from the screen state set through
 * setState. selectedDay is the only value kept between actions. Refresh only replays selectedDay,
 * so a day must already be stored through nextTrainingDay before Refresh shows anything.
 */
package com.velvevia.feature.home

import androidx.lifecycle.viewModelScope
import base.ViewModelBase
import com.library.data.model.Day
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import homedata.CustomerInfoCallback
import app.home.callbacks.EntitlementCheckCallback
import app.home.callbacks.dispatchDailyChallenge
import app.home.callbacks.dispatchDailyQuote
import app.home.callbacks.dispatchPodcastDetails
import homedata.FetchTrainingCategoriesContinuation
import homedata.OfferingsErrorCallback
import homedata.OfferingsSuccessCallback
import com.velvevia.library.core.base.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import logging.AppLogger

class HomeViewModel(
    internal val ioDispatcher: CoroutineDispatcher,
    internal val repository: FetchTrainingCategoriesContinuation,
) : ViewModelBase<HomeAction>() {

    /**
     * Null until nextTrainingDay is assigned; while it is null, Refresh emits nothing.
     */
    private var selectedDay: Day? = null

    /** The day the continue button plays, as the module card's fetch finds it. */
    internal var nextTrainingDay: Day?
        get() = selectedDay
        set(day) {
            selectedDay = day
        }

    // The daily challenge, daily quote and podcast cards each keep their own latest state.
    internal val exerciseModeChangeStatus = lazy { MutableStateFlow<State?>(null) }

    internal val currentTrainingDay = lazy { MutableStateFlow<State?>(null) }

    internal val podcastTitle = lazy { MutableStateFlow<State?>(null) }

    /**
     * Each read returns the same flow, which the lazy creates on first access with null as its
     * value.
     */
    val dailyChallengeState: StateFlow<State?> get() = exerciseModeChangeStatus.value

    val dailyQuoteState: StateFlow<State?> get() = currentTrainingDay.value

    val podcastDetailsState: StateFlow<State?> get() = podcastTitle.value

    // The cards' states handed on, under the names the fetches call them by.
    internal suspend fun dispatchDailyChallengeCoroutine(state: HomeChallengeState.DailyChallengeFetchingSuccess) =
        dispatchDailyChallenge(this, state)

    internal suspend fun dispatchDailyQuoteCoroutine(state: HomeQuoteState.QuoteFetchingSuccess) = dispatchDailyQuote(this, state)

    internal suspend fun dispatchPodcastDetailsCoroutine(action: HomePodcastAction.FetchPodcastDetails) =
        dispatchPodcastDetails(this, action)

    override fun dispatch(action: HomeAction) {
        when (action) {
            is HomeAction.LoadPodcasts -> {
                // This is an asynchronous RevenueCat call, and its result arrives later through
                // the two callbacks, so the launches below start without waiting for it.
                Purchases.sharedInstance.getCustomerInfoWith(
                    CustomerInfoCallback(),
                    EntitlementCheckCallback(this)
                )

                viewModelScope.launch(block = CheckComplementarySubscription(this, null))
                viewModelScope.launch(block = CheckGiftMode(this, null))

            }

            is HomeAction.LoadDailyQuote -> {
                // All four fetches start at once and finish in any order, and they are cancelled
                // with viewModelScope when the view model is cleared.
                viewModelScope.launch(block = FetchCurrentModule(this, null))
                viewModelScope.launch(block = FetchDailyChallenge(this, null))
                viewModelScope.launch(block = FetchDailyQuote(this, null))
                viewModelScope.launch(block = FetchPodcastDetails(this, null))
            }

            is HomeAction.Refresh -> {
                selectedDay?.let {
                    setState(
                        HomeState.TrainingState.NextTraining(
                            it
                        )
                    )
                }
            }

            is HomeAction.UpdateDailyChallenge -> {
                viewModelScope.launch {
                    // A null challenge ends the coroutine before any repository call.
                    val dailyChallenge = action.dailyChallenge ?: return@launch
                    try {
                        // The origin flag is read before the sync, so the check below uses its
                        // value from before this update.
                        val appOrigin = repository.hasAppOrigin()
                        repository.syncTransaction(dailyChallenge)
                        // The rest day is shown only when both conditions hold; otherwise the sync
                        // happens and the state is left unchanged.
                        if (appOrigin && dailyChallenge.isCompleted) {
                            repository.disableChallengePrompt()
                            setState(HomeState.TrainingState.RestDayState)
                        }
                    } catch (e: Exception) {
                        // A failure in any of the three repository calls is logged and
                        // SuccessState is still set, so a failed update ends in a progress state
                        // rather than leaving the state untouched.
                        AppLogger.error("Error updating daily challenge", e)
                        setState(HomeState.ProgressState.SuccessState)
                    }
                }
            }

            is HomeAction.LoadDailyChallenge -> {
                viewModelScope.launch {
                    try {
                        // The flag is read first, so the success callback gets the value it had
                        // when the offerings were requested.
                        val obsaVioPrompted = repository.hasObsaVioPrompted()
                        Purchases.sharedInstance.getOfferingsWith(
                            OfferingsErrorCallback(),
                            OfferingsSuccessCallback(obsaVioPrompted, this@HomeViewModel)
                        )
                    } catch (e: Exception) {
                        // Only failures up to starting the request land here; the offerings result
                        // itself arrives in the callbacks, and an error here changes no state.
                        AppLogger.error("Error verifying discount offer prompt count", e)
                    }
                }
            }
        }
    }

}
