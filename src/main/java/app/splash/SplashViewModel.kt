package app.splash

import com.velvevia.library.core.base.ViewModelBase
import com.velvevia.splash.SplashAction

/**
 * Holds the splash use case for action handling.
 */
class SplashViewModel(
    val useCase: SplashUseCase,
) : ViewModelBase<SplashAction>()
