package app.paywall.ui

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import deeplink.ModuleNavigator

/**
 * OK on the gift pay walls' "already activated" dialog: leaves the pay wall; the stored
 * subscription flag is left as it is.
 */
class GiftDialogClickListener(private val fragment: Fragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null dialog is skipped, and navigation still happens.
        dialog?.dismiss()
        ModuleNavigator.navigateUp(fragment)
    }
}
