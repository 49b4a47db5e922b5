/*
 * Handles back presses on the paywall and is enabled from creation. It clears the no-limits layout
 * flag before navigating up, because that flag belongs to the shared activity window.
 */
package app.paywall.ui

import android.view.WindowManager
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import androidx.activity.OnBackPressedCallback
import deeplink.ModuleNavigator

internal class PayWallBackCallback(private val fragment: PayWallFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        ModuleNavigator.navigateUp(fragment)
    }
}
