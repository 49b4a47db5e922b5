package com.velvevia.splash

import com.velvevia.library.core.base.Action

/**
 * Actions the splash screen sends to its view model.
 */
sealed class SplashAction : Action() {
  object Launch : SplashAction()
}
