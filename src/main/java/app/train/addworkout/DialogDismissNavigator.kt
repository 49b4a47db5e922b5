/*
 * As a dialog button listener it dismisses the dialog, then navigates from add-workout to the
 * train screen with empty arguments, logging rather than throwing if the controller or action is
 * missing.
 */
package app.train.addworkout

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quararo.train.add_workout.AddWorkoutFragment
import com.velvevia.R
import logging.AppLogger

class DialogDismissNavigator(private val fragment: AddWorkoutFragment) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    dialog?.dismiss()
    val args = bundleOf()
    try {
      val controller = fragment.findNavController()
      val actionId = R.id.action_addworkout_to_train
      controller.navigate(actionId, args, null, null)
    } catch (e: Exception) {
      AppLogger.error("Navigation action/destination not found", e)
    }
  }
}
