package app.splash

import app.mvi.ViewModelBase
import com.velvevia.splash.SplashAction

/**
 * Holds the splash use case for action handling.
 */
class SplashViewModel(
    val useCase: SplashUseCase,
) : ViewModelBase<SplashAction>()
