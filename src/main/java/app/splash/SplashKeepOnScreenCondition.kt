package app.splash

import androidx.core.splashscreen.SplashScreen

/** Keeps the system splash up until the splash activity finishes and the next screen replaces it. */
class SplashKeepOnScreenCondition : SplashScreen.KeepOnScreenCondition {
    /**
     * True on every check, so the splash stays until this activity is replaced.
     */
    override fun shouldKeepOnScreen(): Boolean = true
}
