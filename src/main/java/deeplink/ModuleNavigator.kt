package deeplink

import A2.r_2
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import logging.AppLogger
import x0.O_2
import x0.S_2
import x0.Z_2

// The last four arguments are the transition animation resources.
val forwardNavOptions = Z_2(
    false, false, -1, false, false,
    2130772015,
    2130772016,
    2130772017,
    2130772018
)

// Reverse transitions use the same pair of animations for navigating and popping.
val backNavOptions = Z_2(
    false, false, -1, false, false,
    2130772020,
    2130772019,
    2130772020,
    2130772019
)

/**
 * Any exception is logged under a not-found message instead of propagating.
 */
fun Fragment.navigateUp() {
    try {
        r_2.a(this).e()
    } catch (e: java.lang.Exception) {
        AppLogger.error("Navigation destination not found", e)
    }
}

/**
 * Any exception from parsing the link or navigating is logged and not rethrown.
 */
fun Fragment.navigateToLink(action: ModuleNavDirections, navOptions: Z_2?) {
    try {
        val navRequest =
            O_2(Uri.parse(action.link()), null, null)

        r_2.a(this).d(navRequest, navOptions)
    } catch (e: java.lang.Exception) {
        AppLogger.error("Navigation action/destination not found", e)
    }
}

fun Fragment.navigateToDirection(directions: S_2, navOptions: Z_2?) {
    try {
        r_2.a(this).c(directions.b(), directions.a(), navOptions, null)
    } catch (e: java.lang.Exception) {
        AppLogger.error("Navigation action/destination not found", e)
    }
}

fun Fragment.navigateToLinkReplacingStack(
    action: ModuleNavDirections
) {
    try {
        val navRequest =
            O_2(Uri.parse(action.link()), null, null)

        // This makes the same call as navigateUp first, then opens the link with the forward
        // animations.
        r_2.a(this).also {
            it.e()
            it.d(navRequest, forwardNavOptions)
        }
    } catch (e: java.lang.Exception) {
        AppLogger.error("Navigation action/destination not found", e)
    }
}

/**
 * The title fills the title and subject extras and also heads the chooser. Either argument may be
 * null.
 */
fun Fragment.shareText(title: String?, text: String?) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.putExtra(Intent.EXTRA_TITLE, title)
    intent.putExtra(Intent.EXTRA_SUBJECT, title)
    intent.putExtra(Intent.EXTRA_TEXT, text)
    intent.type = "text/plain"
    startActivity(Intent.createChooser(intent, title))
}
