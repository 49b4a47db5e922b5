package com.velvevia.feature.home

import logging.AppLogger

/**
 * Updates the user's subscription status and dispatches the new status
 * @param isSubscribed The new subscription status
 */
suspend fun HomeViewModel.updateSubscriptionStatus(isSubscribed: Boolean) {
    try {
        // The status is dispatched only after the update succeeds, so a failed update leaves the
        // shown status as it was.
        repository.dataStore.setSubscriptionStatus(isSubscribed)
        dispatch(HomeState.SubscriptionStatus(isSubscribed))
    } catch (e: Exception) {
        AppLogger.error("Error updating subscription status", e)
    }
}
