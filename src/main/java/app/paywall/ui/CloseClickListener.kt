package app.paywall.ui

import android.view.View
import android.view.WindowManager
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import deeplink.ModuleNavigator

/** The pay wall's close button: leaves the way back does, clearing the full-screen flag first. */
class CloseClickListener(private val fragment: PayWallFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Cleared before leaving so the next screen is not laid out under the system bars.
        fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        ModuleNavigator.navigateUp(fragment)
    }
}
