package teamplan

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.velvevia.feature.home.team_plan.TeamPlanPromptFragment
import deeplink.ModuleNavigator

/** The team-plan prompt's close item: leaves the prompt. */
class TeamPlanMenuClickListener(private val fragment: TeamPlanPromptFragment) : Toolbar.OnMenuItemClickListener {
    /**
     * Every menu item leaves the prompt and is consumed, not only a close item.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        ModuleNavigator.navigateUp(fragment)
        return true
    }
}

/** The team-plan prompt's button: continues to the app, leaving the prompt. */
class TeamPlanButtonClickListener(private val fragment: TeamPlanPromptFragment) : View.OnClickListener {
    /**
     * Same result as the close item: the prompt is left with navigateUp.
     */
    override fun onClick(v: View) {
        ModuleNavigator.navigateUp(fragment)
    }
}
