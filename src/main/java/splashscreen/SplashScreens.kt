package splashscreen

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

/**
 * An activity's splash screen: [install] before the activity's super.onCreate, then
 * [keepOnScreenWhile]. Both kinds install through androidx's SplashScreen, which itself picks its
 * API 31 or compat implementation.
 */
abstract class ActivitySplashScreen(private val activity: Activity) {
    private var splashScreen: SplashScreen? = null

    fun install() {
        // Must run before the activity's super.onCreate, as the class comment says.
        splashScreen = activity.installSplashScreen()
    }

    /** Keeps the splash up while [condition] reports true; call after [install]. */
    fun keepOnScreenWhile(condition: SplashScreen.KeepOnScreenCondition) {
        // Throws IllegalStateException when install has not run.
        checkNotNull(splashScreen) { "install() first" }.setKeepOnScreenCondition(condition)
    }
}

class SplashScreenApi31(activity: Activity) : ActivitySplashScreen(activity)

class SplashScreenCompat(activity: Activity) : ActivitySplashScreen(activity)
