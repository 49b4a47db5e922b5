/*
 * Handles the daily-challenge-completed toolbar's menu by navigating up from its fragment.
 */
package challenge

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.velvevia.feature.home.daily_challenge_completed.DailyChallengeCompletedFragment
import deeplink.ModuleNavigator

/** The daily-challenge-completed toolbar's close item: leaves the prompt. */
class ToolbarMenuListener(private val fragment: DailyChallengeCompletedFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        ModuleNavigator.navigateUp(fragment)
        // The code never checks which item was tapped: every item leaves the screen, and returning
        // true marks the tap as handled.
        return true
    }
}
