package com.velvevia.splash

import com.library.core.base.Effect

/**
 * One-shot effects from the splash view model. Either navigation target ends the splash activity.
 */
sealed class SplashEffect : Effect() {
  sealed class Navigation : SplashEffect() {
    object NavigateToOnboarding : Navigation()
    object NavigateToHome : Navigation()
  }
}
