/*
 * Moves from the welcome screen into the intro pager, logging a failed navigation instead of
 * crashing.
 */
package intro

import android.view.View
import androidx.navigation.fragment.findNavController
import com.velvevia.R
import com.velvevia.feature.onboarding.intro.WelcomeFragment
import logging.AppLogger

/** The welcome screen's button: opens the intro questionnaire pager. */
class WelcomeNextClickListener(private val fragment: WelcomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            // This throws when the fragment has no NavController or when the action is not
            // reachable from the current destination, for example after a second quick tap.
            fragment.findNavController().navigate(R.id.action_welcome_to_intro)
        } catch (e: Exception) {
            AppLogger.error("Navigation action/destination not found", e)
        }
    }
}
