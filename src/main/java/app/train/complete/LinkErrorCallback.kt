/*
 * Runs when share-link creation fails. It re-enables the fragment's deep link button so the user
 * can try again, then shows a long snackbar with the share error message and a dismiss action.
 */
package app.train.complete

import com.quararo.train.training_complete.TrainingCompleteFragment
import com.google.android.material.snackbar.Snackbar
import com.velvevia.R

class LinkErrorCallback(private val fragment: TrainingCompleteFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding!!.deepLinkButton.isEnabled = true
        Snackbar.make(
            fragment.binding!!.root,
            fragment.getString(R.string.share_error),
            Snackbar.LENGTH_LONG
        ).apply {
            setAction(
                R.string.dismiss,
                DismissSnackbarClickListener(this)
            )
        }.show()
    }
}
