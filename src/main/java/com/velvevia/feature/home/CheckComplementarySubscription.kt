/*
 * Reads whether a complementary subscription applies on the repository's dispatcher, then
 * dispatches the result as ComplementarySubscriptionStatus; any exception is logged and nothing is
 * dispatched.
 */
package com.velvevia.feature.home

import app.home.callbacks.isComplementarySubscriptionEnabled
import kotlinx.coroutines.withContext
import logging.AppLogger

suspend fun HomeViewModel.checkComplementarySubscriptionStatus() {
    try {
        val repository = this.repository
        val isSubscribed = withContext(repository.dispatcher) {
            // The OR short-circuits, so the stored status is read only when the complementary
            // check returns false.
            repository.isComplementarySubscriptionEnabled() || repository.dataStore.getSubscriptionStatus()
        }
        dispatch(HomeState.ComplementarySubscriptionStatus(isSubscribed))
    } catch (e: Exception) {
        AppLogger.error("Error checking complementary subscription status", e)
    }
}
