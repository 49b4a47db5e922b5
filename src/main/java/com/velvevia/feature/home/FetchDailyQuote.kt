package com.velvevia.feature.home

import androidx.lifecycle.viewModelScope
import app.home.callbacks.dispatchDailyQuote
import app.home.callbacks.fetchDailyQuote
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Fetches a daily motivational quote and updates the state
 */
suspend fun HomeViewModel.fetchDailyQuote() {
    try {
        val challenge = withContext(repository.ioDispatcher) {
            repository.fetchDailyQuote()
        }
        val mappedEvent = HomeQuoteState.QuoteFetchingSuccess(challenge)
            // The quote event is dispatched asynchronously in viewModelScope, after this function
            // has returned.
            viewModelScope.launch {
                dispatchDailyQuote(this@fetchDailyQuote, mappedEvent)
            }
    } catch (e: Exception) {
        AppLogger.error("Error fetching daily quote")
        // On failure the success state is dispatched.
        setState(HomeState.ProgressState.SuccessState)
    }
}
