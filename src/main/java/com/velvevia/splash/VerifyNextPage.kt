/*
 * After a half-second pause, checks on the use case's IO dispatcher whether the intro is enabled
 * and sends onboarding or home navigation. Any exception sends onboarding instead.
 */
package com.velvevia.splash

import androidx.lifecycle.viewModelScope
import app.splash.IsIntroEnabledCoroutine
import app.splash.SplashViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

internal fun SplashViewModel.verifyNextPage() {
    viewModelScope.launch {
        try {
            // Navigation is never sent sooner than 500 ms after the coroutine starts.
            delay(500)
            val isIntroEnabled = withContext(useCase.ioDispatcher) {
                // A non-Boolean result throws here and falls into the catch, which sends
                // onboarding.
                IsIntroEnabledCoroutine(useCase)(this) as Boolean
            }
            // The intro stays enabled until it has been finished once.
            if (isIntroEnabled) {
                sendEffect(SplashEffect.Navigation.NavigateToOnboarding)
            } else {
                sendEffect(SplashEffect.Navigation.NavigateToHome)
            }
        } catch (e: Exception) {
            AppLogger.error("Verify next page failed", e)
            sendEffect(SplashEffect.Navigation.NavigateToOnboarding)
        }
    }
}
