/*
 * Enabled as soon as it is built, this back handler navigates up from the gift paywall fragment on
 * every back press.
 */
package app.paywall.ui

import androidx.activity.OnBackPressedCallback
import com.velvevia.feature.onboarding.pay_wall.GiftDeeplinkPayWallFragment
import deeplink.ModuleNavigator

class GiftBackPressedCallback(
    private val fragment: GiftDeeplinkPayWallFragment
): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        ModuleNavigator.navigateUp(fragment)
    }

}
