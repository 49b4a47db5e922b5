package app.ui.util

import android.content.DialogInterface

/** The OK button of the error dialog: closes the dialog. */
class ErrorDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only closes the dialog; a null dialog is ignored.
        dialog?.dismiss()
    }
}
