package com.velvevia.feature.home

import androidx.lifecycle.viewModelScope
import app.home.callbacks.dispatchDailyChallenge
import app.home.callbacks.fetchDailyChallenge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Fetches the daily challenges information and updates the state
 */
suspend fun HomeViewModel.fetchDailyChallenge() {
    try {
        val todayChallenge = withContext(repository.ioDispatcher) {
            repository.fetchDailyChallenge()
        }
        val mappedEvent =  HomeChallengeState.DailyChallengeFetchingSuccess(todayChallenge)

        // The dispatch runs in its own coroutine, so this function can return before the event is
        // delivered.
        viewModelScope.launch  {
            dispatchDailyChallenge(this@fetchDailyChallenge, mappedEvent)
        }
    } catch (e: Exception) {
        // On failure the loading state is dispatched, and no challenge event follows.
        AppLogger.error("Error fetching daily challenge")
        setState(HomeState.ProgressState.LoadingState)
    }
}
