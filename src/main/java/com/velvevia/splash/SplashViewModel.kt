/*
 * Splash view model that holds a SplashRepository and declares no action handling itself.
 */
package com.velvevia.splash

import base.BaseViewModel
import startup.SplashRepository

class SplashViewModel(val repository: SplashRepository) : BaseViewModel<SplashAction>()
