package paywall

import android.view.View
import com.velvevia.feature.onboarding.pay_wall.GiftDeeplinkPayWallFragment
import deeplink.ModuleNavigator

/** The gift deep-link pay wall's close image: leaves the pay wall. */
class HomeClickListener(private val fragment: GiftDeeplinkPayWallFragment) : View.OnClickListener {
    /**
     * Only navigates up; the clicked view is not read.
     */
    override fun onClick(v: View?) {
        ModuleNavigator.navigateUp(fragment)
    }
}
