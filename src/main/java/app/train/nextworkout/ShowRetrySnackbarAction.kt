/*
 * Enables the fragment's share button again and shows a snackbar on its container whose action
 * dismisses it; binding!! throws if the fragment's view no longer exists.
 */
package app.train.nextworkout

import com.quararo.train.next_workout_training.NextWorkoutTrainingFragment
import app.train.complete.DismissSnackbarClickListener
import com.google.android.material.snackbar.Snackbar

class ShowRetrySnackbarAction(val fragment: NextWorkoutTrainingFragment) :
    Function0<Unit> {

    override fun invoke() {
        val fragment = fragment
        fragment.binding!!.shareButton.isEnabled = true
        val fragment2 = fragment
        val snackbar = Snackbar.make(fragment2.binding!!.container, fragment2.getString(2131951907), 0)
        snackbar.setAction(2131951859, DismissSnackbarClickListener(snackbar))
        snackbar.show()
    }
}
