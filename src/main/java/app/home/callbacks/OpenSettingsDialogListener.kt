/*
 * Dialog button handler that closes the dialog, then opens an in-app web page built from two
 * string resources as title and message.
 */
package app.home.callbacks

import android.content.DialogInterface
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.R
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

public class OpenSettingsDialogListener(
    private val host: HomeFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Dismissal runs first, so the dialog is closed even if the navigation below throws.
        dialog?.dismiss()
        val title = host.getString(R.string.sorry_favorites)
        val message = host.getString(R.string.young)
        ModuleNavigator.navigateToLink(host, ModuleNavDirections.WebPage(title, message), ModuleNavigator.forwardNavOptions)
    }
}
