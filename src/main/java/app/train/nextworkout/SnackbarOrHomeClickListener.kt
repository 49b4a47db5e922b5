/*
 * Click handler chosen by kind: 0 dismisses the Snackbar in receiver, any other value makes the
 * HomeFragment in receiver share text; a receiver of the wrong type throws ClassCastException.
 */
package app.train.nextworkout

import android.view.View
import com.velvevia.feature.home.HomeFragment
import com.google.android.material.snackbar.Snackbar

class SnackbarOrHomeClickListener(val receiver: Any, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (receiver as Snackbar).dismiss()
            else -> {
                // Passes the string resource 2131952077 to the home screen.
                val home = receiver as HomeFragment
                home.shareText(home.getString(2131952077))
            }
        }
    }
}
