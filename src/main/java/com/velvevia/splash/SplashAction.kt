/*
 * Actions the splash screen can send; Launch is the only one.
 */
package com.velvevia.splash

import com.library.core.base.ScreenActions

sealed class SplashAction : ScreenActions() {
  object Launch : SplashAction()
}
