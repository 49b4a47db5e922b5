/*
 * Finds the activity's NavController, first from a NavHostFragment under the container id, then by
 * walking up from that view through its ancestors for a controller stored as a view tag. It throws
 * when the view is missing or no controller is found.
 */
package app.ui.util

import android.os.Build
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velvevia.MainActivity

fun MainActivity.findNavController(): NavController {
    val navHostFragment = supportFragmentManager.findFragmentById(2131296455)
    if (navHostFragment is NavHostFragment) {
        val navController = navHostFragment.navController
        if (navController != null) {
            return navController
        }
    }
    // From API 28, requireViewById throws by itself when the view is absent, while older versions
    // check for null so they fail the same way.
    val view = if (Build.VERSION.SDK_INT >= 28) {
        requireViewById<View>(2131296455)
    } else {
        findViewById<View>(2131296455)
            ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
    }
    // Walk up from the view and take the first NavController attached to it or an ancestor
    return generateSequence(view) { it.parent as? View }
        .mapNotNull { it.getTag(androidx.navigation.R.id.nav_controller_view_tag) as? NavController }
        .firstOrNull()
        ?: throw IllegalStateException("Activity $this does not have a NavController set on 2131296455")
}
