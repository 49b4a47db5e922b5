package app.crash

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.splash.SplashComponent
import com.velvevia.MainActivity

/**
 * Injects the activity once its context is available: MainActivity through its own listener, any other
 * activity (the splash) through the splash injector.
 */
class ActivityContextListener(private val activity: InjectableActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        // MainActivity is checked first, so this listener never sets its injected flag.
        if (activity is MainActivity) {
            MainActivityContextListener(activity).onContextAvailable(context)
        } else if (!activity.injected) {
            // The flag is set before the cast, so a repeated context callback does nothing. The
            // cast throws if the component is not a SplashComponent.
            activity.injected = true
            activity.generatedComponent() as SplashComponent
        }
    }
}
