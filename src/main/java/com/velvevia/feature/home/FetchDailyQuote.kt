/*
 * Loads the daily quote on the repository's dispatcher, wraps it in QuoteFetchingSuccess and
 * passes it to dispatchDailyQuoteCoroutine in a new coroutine in viewModelScope.
 */
package com.velvevia.feature.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * Fetches a daily motivational quote and updates the state
 */
suspend fun HomeViewModel.fetchDailyQuote() {
    try {
        val challenge = withContext(repository.dispatcher) {
            repository.dailyQuote()
        }
        val mappedEvent = HomeQuoteState.QuoteFetchingSuccess(challenge)
            // Not awaited: this function returns before the event is handled, and exceptions
            // thrown in the launched coroutine escape the catch below.
            viewModelScope.launch {
                dispatchDailyQuoteCoroutine(mappedEvent)
            }
    } catch (e: Exception) {
        AppLogger.error("Error fetching daily quote")
        dispatch(HomeState.ProgressState.SuccessState)
    }
}
