package app.train.addworkout

import android.content.DialogInterface
import com.quararo.train.add_workout.AddWorkoutFragment

/**
 * The unsaved-changes dialog's positive button: saves the workout (after checking its fields).
 */
class ConfirmTrainingsListener(private val fragment: AddWorkoutFragment) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    // The dialog is closed before the check runs, whatever its outcome.
    dialog?.dismiss()
    fragment.verifyFields()
  }
}
