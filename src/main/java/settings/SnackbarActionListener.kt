package settings

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The snackbar's OK action: closes the snackbar. */
class SnackbarActionListener(private val snackbar: Snackbar) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Dismiss callbacks see this as a manual dismissal.
        snackbar.dismiss()
    }
}
