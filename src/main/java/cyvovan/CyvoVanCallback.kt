/*
 * Restores the share button after a share attempt and tells the user with a long snackbar that has
 * a dismiss action. The fragment is cast from the untyped target, so any other target type throws.
 */
package cyvovan

import com.quararo.train.workout_complete.CyvoVanFragment
import app.train.complete.DismissSnackbarClickListener
import com.google.android.material.snackbar.Snackbar

// No-argument callback: delegateId 0 reports a failed share (other ids do nothing).
class CyvoVanCallback(
    private val target: Any,
    private val delegateId: Int,
) : Function0<Unit> {
    /**
     * Branch 0 shows the snackbar.
     */
    override fun invoke() {
        if (delegateId == 0) {
            val fragment = target as CyvoVanFragment

            // Re-enables the button that CyvoVanAction disabled before starting the share.
            fragment.binding.shareButton.isEnabled = true
            val snackbar = Snackbar.make(
                fragment.binding.root,
                fragment.getString(2131951907),
                Snackbar.LENGTH_LONG,
            )

            snackbar.setAction(
                2131951859,
                DismissSnackbarClickListener(snackbar),
            )
            snackbar.show()
        }
    }
}
