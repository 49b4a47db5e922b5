/*
 * Dialog button handler that dismisses the dialog, then starts a feedback email prefilled with the
 * confirm_text_default_time string, using the fragment as context.
 */
package app.home.callbacks

import android.content.DialogInterface
import app.ui.util.sendFeedbackEmail
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.R

public class ConfirmDialogListener(
    private val host: HomeFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        val message = host.getString(R.string.confirm_text_default_time)
        sendFeedbackEmail(host, message)
    }
}
