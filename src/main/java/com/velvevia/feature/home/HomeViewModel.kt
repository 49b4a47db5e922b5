package com.velvevia.feature.home

import androidx.lifecycle.viewModelScope
import com.velvevia.library.core.base.ViewModelBase
import com.library.data.model.Day
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import app.home.callbacks.SubscriptionErrorLogger
import app.home.callbacks.EntitlementCheckCallback
import app.home.callbacks.FetchTrainingCategoriesContinuation
import app.home.callbacks.IntroOfferChecker
import app.home.callbacks.OfferingsErrorHandler
import app.home.callbacks.disableDailyChallengeCompletedPrompt
import app.home.callbacks.showDailyChallengeCompletedPrompt
import app.home.callbacks.showDisplayObsaVioPrompt
import app.home.callbacks.updateDailyChallenge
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

    internal var nextTrainingDay: Day? = null

    // The daily challenge, daily quote and podcast cards each keep their own latest state.
    internal val exerciseModeChangeStatus = lazy { MutableStateFlow<State?>(null) }

    internal val currentTrainingDay = lazy { MutableStateFlow<State?>(null) }

    internal val podcastTitle = lazy { MutableStateFlow<State?>(null) }

    val dailyChallengeState: StateFlow<State?> get() = exerciseModeChangeStatus.value

    val dailyQuoteState: StateFlow<State?> get() = currentTrainingDay.value

    val podcastDetailsState: StateFlow<State?> get() = podcastTitle.value

    override fun onAction(action: HomeAction) {
        when (action) {
            is HomeAction.LoadPodcasts -> {
                Purchases.sharedInstance.getCustomerInfoWith(
                    SubscriptionErrorLogger(),
                    EntitlementCheckCallback(this)
                )

                // These two checks run as separate coroutines with no ordering between them or the
                // customer-info request above.
                viewModelScope.launch { checkComplementarySubscriptionStatus() }
                viewModelScope.launch { checkGiftModeStatus() }

            }

            is HomeAction.LoadDailyQuote -> {
                // The four fetches start together and may finish in any order.
                viewModelScope.launch { fetchCurrentModule() }
                viewModelScope.launch { fetchDailyChallenge() }
                viewModelScope.launch { fetchDailyQuote() }
                viewModelScope.launch { fetchPodcastDetails() }
            }

            is HomeAction.Refresh -> {
                // Refresh does nothing until a day has been selected.
                nextTrainingDay?.let {
                    setState(
                        HomeState.TrainingState.NextTraining(
                            it
                        )
                    )
                }
            }

            is HomeAction.UpdateDailyChallenge -> {
                viewModelScope.launch {
                    // A null challenge ends the coroutine before any repository call, so nothing
                    // is synced or changed.
                    val dailyChallenge = action.dailyChallenge ?: return@launch
                    try {
                        // The origin flag is read before the sync, so the rest-day switch depends
                        // on the value held before this transaction is written.
                        val appOrigin = repository.showDailyChallengeCompletedPrompt()
                        repository.updateDailyChallenge(dailyChallenge)
                        // Only a completed challenge with an app origin turns off the prompt and
                        // moves to the rest-day state; otherwise the state is left as it was.
                        if (appOrigin && dailyChallenge.isCompleted) {
                            repository.disableDailyChallengeCompletedPrompt()
                            setState(HomeState.TrainingState.RestDayState)
                        }
                    } catch (e: Exception) {
                        AppLogger.error("Error updating daily challenge", e)
                        setState(HomeState.ProgressState.SuccessState)
                    }
                }
            }

            is HomeAction.LoadDailyChallenge -> {
                viewModelScope.launch {
                    try {
                        // The prompted flag is read before offerings are requested so the success
                        // callback receives it; if reading it throws, offerings are not requested.
                        val obsaVioPrompted = repository.showDisplayObsaVioPrompt()
                        Purchases.sharedInstance.getOfferingsWith(
                            { OfferingsErrorHandler().invoke(it) },
                            { IntroOfferChecker(obsaVioPrompted, this@HomeViewModel).invoke(it) }
                        )
                    } catch (e: Exception) {
                        AppLogger.error("Error verifying discount offer prompt count", e)
                    }
                }
            }
        }
    }

}
