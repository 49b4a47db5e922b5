package app.splash

import app.mvi.ViewModelBase
import com.velvevia.splash.SplashAction
import com.velvevia.splash.verifyNextPage

/**
 * Holds the splash use case for action handling: Launch decides the next page.
 */
class SplashViewModel(
    val useCase: SplashUseCase,
) : ViewModelBase<SplashAction>() {
    override fun onAction(action: SplashAction) {
        when (action) {
            SplashAction.Launch -> verifyNextPage()
        }
    }
}
