/*
 * Wraps the navigation controller that NavHostFragment finds for a fragment: deep-link targets
 * become NavDeepLinkRequests built from their link() strings, and generated NavDirections are
 * navigated by action id and arguments. The navigating methods catch any Exception and log it
 * through AppLogger, so a missing destination or a fragment outside a nav host leaves the screen
 * unchanged instead of crashing. Shared NavOptions set the transition animations, and the alias
 * methods only delegate.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.velvevia.R
import logging.AppLogger

/** The app's navigation helpers, called as ModuleNavigator.xxx(fragment, …) from Kotlin and Java. */
object ModuleNavigator {

// The last four arguments are the transition animation resources.
@JvmField
val forwardNavOptions: NavOptions = navOptions(
    R.anim.nav_default_enter_anim,
    R.anim.nav_default_exit_anim,
    R.anim.nav_default_pop_enter_anim,
    R.anim.nav_default_pop_exit_anim
)

// Reverse transitions use the same pair of animations for navigating and popping.
@JvmField
val backNavOptions: NavOptions = navOptions(
    R.anim.nav_default_pop_enter_anim,
    R.anim.nav_default_pop_exit_anim,
    R.anim.nav_default_pop_enter_anim,
    R.anim.nav_default_pop_exit_anim
)

// Other names the screens give the forward options.
@JvmField
val defaultOptions: NavOptions = forwardNavOptions

/**
 * Same instance as forwardNavOptions, not a copy.
 */
@JvmField
val stateOptions: NavOptions = forwardNavOptions

/**
 * Only the four animations are set; pop-up and single-top behaviour keep the builder's defaults.
 */
private fun navOptions(enterAnim: Int, exitAnim: Int, popEnterAnim: Int, popExitAnim: Int): NavOptions =
    NavOptions.Builder()
        .setEnterAnim(enterAnim)
        .setExitAnim(exitAnim)
        .setPopEnterAnim(popEnterAnim)
        .setPopExitAnim(popExitAnim)
        .build()

@JvmStatic
fun navigateUp(fragment: Fragment) {
    try {
        // The Boolean that navigateUp returns, false when nothing can be popped, is ignored.
        NavHostFragment.findNavController(fragment).navigateUp()
    } catch (e: java.lang.Exception) {
        AppLogger.error("Navigation destination not found", e)
    }
}

/** Other names of navigateUp. */
@JvmStatic
fun navigateBack(fragment: Fragment) = navigateUp(fragment)

@JvmStatic
fun close(fragment: Fragment) = navigateUp(fragment)

/** Another name of navigateToLink. */
@JvmStatic
@JvmOverloads
fun navigate(fragment: Fragment, directions: ModuleNavDirections, navOptions: NavOptions? = null) =
    navigateToLink(fragment, directions, navOptions)

/** Another name of navigateToDirection. */
@JvmStatic
fun navigate(fragment: Fragment, action: NavDirections, navOptions: NavOptions?) =
    navigateToDirection(fragment, action, navOptions)

@JvmStatic
fun navigateToLink(fragment: Fragment, directions: ModuleNavDirections, navOptions: NavOptions?) {
    try {
        // MIME type and action are null, so the controller matches a destination by URI alone; if
        // none matches, navigate throws and the catch below logs it.
        val navRequest =
            NavDeepLinkRequest(Uri.parse(directions.link()), null, null)

        NavHostFragment.findNavController(fragment).navigate(navRequest, navOptions)
    } catch (e: java.lang.Exception) {
        AppLogger.error("Navigation action/destination not found", e)
    }
}

@JvmStatic
fun navigateToDirection(fragment: Fragment, directions: NavDirections, navOptions: NavOptions?) {
    try {
        // The final null passes no navigator extras.
        NavHostFragment.findNavController(fragment).navigate(directions.actionId, directions.arguments, navOptions, null)
    } catch (e: java.lang.Exception) {
        AppLogger.error("Navigation action/destination not found", e)
    }
}

@JvmStatic
fun navigateToLinkReplacingStack(
    receiver: Fragment,
    directions: ModuleNavDirections
) {
    try {
        val navRequest =
            NavDeepLinkRequest(Uri.parse(directions.link()), null, null)

        // Popping the current destination first makes the target replace it instead of stacking on
        // top; if navigate then throws, the pop has already happened. The forward animations are
        // always used here.
        NavHostFragment.findNavController(receiver).also {
            it.navigateUp()
            it.navigate(navRequest, forwardNavOptions)
        }
    } catch (e: java.lang.Exception) {
        AppLogger.error("Navigation action/destination not found", e)
    }
}

@JvmStatic
fun shareText(fragment: Fragment, title: String?, text: String?) {
    // The title goes into both EXTRA_TITLE and EXTRA_SUBJECT and also heads the chooser; unlike
    // the navigation methods, no exception is caught here.
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_TITLE, title)
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    intent.putExtra(Intent.EXTRA_TEXT, text)
    intent.type = "text/plain"
    fragment.startActivity(Intent.createChooser(intent, title))
}
}
