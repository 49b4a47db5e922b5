/*
 * Turns intro navigation effects into moves: forward runs the nav graph action to the next
 * onboarding screen, and back steps the fragment's pager to the previous page. Effects outside
 * IntroNavigationEffect are ignored.
 */
package intro

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.velvevia.R
import base.Effect
import com.velvevia.feature.onboarding.intro.IntroEffect
import com.velvevia.feature.onboarding.intro.IntroFragment

class IntroNavigationHandler(private val receiver: IntroFragment) : (Effect) -> Unit {
    override fun invoke(effect: Effect) {
        if (effect is IntroEffect.IntroNavigationEffect) {
            when (effect) {
                is IntroEffect.IntroNavigationEffect.NavigateNextEffect -> {
                    try {
                        // Moves forward to the next onboarding screen with an empty argument bundle.
                        receiver.findNavController().navigate(
                            R.id.action_intro_to_next, bundleOf()
                        )
                    } catch (e: Exception) {
                        // A failing navigate call, such as an action missing from the current
                        // destination, is logged instead of crashing the intro.
                        logging.AppLogger.error("Navigation action/destination not found", e)
                    }
                }

                is IntroEffect.IntroNavigationEffect.NavigateBackEffect -> {
                    receiver.goToPreviousPage()
                }
            }
        }
    }
}
