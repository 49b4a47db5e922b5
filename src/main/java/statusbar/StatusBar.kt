package statusbar

import androidx.fragment.app.Fragment
import com.velvevia.library.core.base.BaseFragment
import app.ui.util.setDarkStatusBarColor as dark
import app.ui.util.setLightStatusBarColor as light
import app.ui.util.setMediumStatusBarColor as medium

// The system bar colours of app.ui.util under the package the screens import them from.

fun Fragment.setDarkStatusBarColor() = dark()

/**
 * Only a BaseFragment gets the light colour, with the navigation bar white or not as asked.
 */
fun BaseFragment.setLightStatusBarColor(isWhiteNavigationBar: Boolean) = light(isWhiteNavigationBar)

fun Fragment.setMediumStatusBarColor() = medium()

object StatusBarUtils {
    // The same dark colour as the extension, for callers that pass the fragment in.
    fun setDarkStatusBarColor(fragment: Fragment) = fragment.dark()
}
