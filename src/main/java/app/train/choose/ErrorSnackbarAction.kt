/*
 * Shows error snackbars for the choose-trainings screen. Invoking it shows a short generic error
 * on the fragment's binding container. onError instead takes the message and the anchor view from
 * the caller and shows them for a long duration. Both attach a DismissSnackbarClickListener to the
 * action.
 */
package app.train.choose

import com.quararo.train.workout_choose_trainings.ChooseTrainingsFragment
import android.view.View
import app.train.complete.DismissSnackbarClickListener
import com.google.android.material.snackbar.Snackbar
import com.velvevia.R

class ErrorSnackbarAction(
    private val fragment: ChooseTrainingsFragment
) : () -> Unit {
    override fun invoke() {
        val snackbar = Snackbar.make(fragment.binding.container, fragment.getString(R.string.error_something_went_wrong), Snackbar.LENGTH_SHORT)
        snackbar.setAction(R.string.action_retry, DismissSnackbarClickListener(snackbar))
        snackbar.show()
    }

    /**
     * Shows [message] in a snackbar on [view], with a dismiss action.
     */
    fun onError(message: String, view: View) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.dismiss, DismissSnackbarClickListener(snackbar))
        snackbar.show()
    }
}
