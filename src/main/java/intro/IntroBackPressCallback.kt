/*
 * Starts enabled and sends every system back press to the intro fragment's previous-page step.
 */
package intro

import androidx.activity.OnBackPressedCallback
import com.velvevia.feature.onboarding.intro.IntroFragment

class IntroBackPressCallback(private val fragment: IntroFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.goToPreviousPage()
    }
}
