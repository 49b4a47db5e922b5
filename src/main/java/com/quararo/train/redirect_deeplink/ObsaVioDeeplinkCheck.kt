/*
 * Decides where a deep link leads from the user's subscription state: the check runs on the
 * repository's IO dispatcher, and the view model then gets a navigation or dismiss effect.
 */
package com.quararo.train.redirect_deeplink

import kotlinx.coroutines.withContext

import logging.AppLogger

import callarel.SubscriptionActiveCoroutine

class ObsaVioDeeplinkCheck(private val viewModel: CallaRelViewModel) {

    suspend fun checkSubscription() {
        try {
            // The check runs off the caller's context, and withContext suspends until its Boolean
            // result returns.
            val isUserSubscribed = withContext(viewModel.repository.ioDispatcher) {
                callarel.SubscriptionActiveCoroutine(viewModel.repository)()
            }

            if (isUserSubscribed) {
                viewModel.sendEffect(CallaRelEvent.Navigation.ShowInvalidLink)
            } else {
                viewModel.sendEffect(CallaRelEvent.Navigation.OpenHome)
            }
        } catch (e: Exception) {
            // Any exception, from the check or from sending an effect, ends in a dismiss rather
            // than navigation.
            AppLogger.info("Error checking subscription status: $e")
            viewModel.sendEffect(CallaRelEvent.Dismiss)
        }
    }
}
