package app.paywall.ui

import android.content.DialogInterface
import android.view.WindowManager
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import deeplink.ModuleNavigator

/**
 * OK on the "already activated" dialog: leaves the pay wall. The stored subscription flag is left
 * as it is (restoring purchases in settings brings it in line with the store).
 */
class PayWallDialogClickListener(private val fragment: PayWallFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // The full-screen flag is cleared before navigating up, as the close button does, so the
        // next screen is laid out inside the system bars.
        fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        ModuleNavigator.navigateUp(fragment)
    }
}
