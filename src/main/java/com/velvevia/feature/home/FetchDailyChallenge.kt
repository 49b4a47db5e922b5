/*
 * Loads today's challenge on the repository's dispatcher, wraps it in a success event and passes
 * it to dispatchDailyChallengeCoroutine in a new coroutine in viewModelScope.
 */
package com.velvevia.feature.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Fetches the daily challenges information and updates the state
 */
suspend fun HomeViewModel.fetchDailyChallenge() {
    try {
        val todayChallenge = withContext(repository.dispatcher) {
            repository.dailyChallenge()
        }
        val mappedEvent =  HomeChallengeState.DailyChallengeFetchingSuccess(todayChallenge)

        // The launch is not awaited, so this function returns before the event is handled, and an
        // exception inside the launched coroutine is not caught below.
        viewModelScope.launch  {
            dispatchDailyChallengeCoroutine(mappedEvent)
        }
    } catch (e: Exception) {
        AppLogger.error("Error fetching daily challenge")
        dispatch(HomeState.ProgressState.LoadingState)
    }
}
