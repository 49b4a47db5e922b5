/*
 * Gives the system bars a light look, with dark icons on both bars and one color for the status
 * bar, navigation bar and the fragment's root background. Unlike the fragment extensions, it runs
 * immediately, so the fragment's view must already exist or requireView throws.
 */
package app.ui.util

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.quararo.settings.about_liam.AboutLiamFragment

class LightMediumStatusBarAction(private val fragment: AboutLiamFragment) {
    fun applyLightMediumStatusBarColor() {
        val window = fragment.requireActivity().window
        val systemUiManager = WindowInsetsControllerCompat(window, window.decorView)
        systemUiManager.isAppearanceLightStatusBars = true
        systemUiManager.isAppearanceLightNavigationBars = true
        window.statusBarColor = ContextCompat.getColor(fragment.requireContext(), 2131034252)
        window.navigationBarColor = ContextCompat.getColor(fragment.requireContext(), 2131034252)
        fragment.requireView().setBackgroundColor(
            ContextCompat.getColor(fragment.requireContext(), 2131034252)
        )
    }
}
