package app.train.choose

import com.quararo.train.workout_choose_trainings.ChooseTrainingsFragment
import com.google.android.material.snackbar.Snackbar

class ErrorSnackbarAction(
    private val fragment: ChooseTrainingsFragment
) : () -> Unit {
    override fun invoke() {
        val snackbar = Snackbar.make(fragment.binding.container, fragment.getString(R.string.error_something_went_wrong), Snackbar.LENGTH_SHORT)
        // The retry action shares the snackbar instance so the listener can act on it; 0 is passed
        // as shown.
        snackbar.setAction(R.string.action_retry, SnackbarActionListener(snackbar, 0))
        snackbar.show()
    }
}
