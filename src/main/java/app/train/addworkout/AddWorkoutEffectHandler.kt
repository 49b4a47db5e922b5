/*
 * Maps add-workout effects to UI work: a title error is set and focused on the title field, a
 * trainings error shows the error view, dismissal hides the keyboard and navigates to the train
 * screen, and a default time may reset the fragment's calendar before the date is rebound. Other
 * effects are ignored.
 */
package app.train.addworkout

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quararo.train.add_workout.AddWorkoutEffect
import com.quararo.train.add_workout.AddWorkoutFragment
import com.velvevia.R
import com.velvevia.library.core.base.Effect
import app.ui.util.hideKeyboard
import logging.AppLogger
import java.util.Date

class AddWorkoutEffectHandler(private val fragment: AddWorkoutFragment) : Function1<Effect, Unit> {
  override fun invoke(effect: Effect) {
    if (effect is AddWorkoutEffect) {
      if (effect is AddWorkoutEffect.ErrorMessage.Title) {
        // binding is asserted non-null, so these effects must only arrive while the view exists.
        val textInputLayout = fragment.binding!!.textTitle
        val errorMessage = fragment.getString(effect.errorResId)
        textInputLayout.error = errorMessage
        textInputLayout.isErrorEnabled = true
        val editText = textInputLayout.editText
        editText?.requestFocus()
        editText?.let { editText ->
          editText.requestFocus()
          if (editText.isFocused) {
            editText.post(Runnable { editText.requestFocus() })
          }
        }
      } else if (effect is AddWorkoutEffect.ErrorMessage.Trainings) {
        fragment.binding!!.layoutError.apply {
          visibility = View.VISIBLE
          setText(effect.errorResId)
        }
      } else if (effect is AddWorkoutEffect.Dismissed) {
        fragment.view?.hideKeyboard()
        val args = bundleOf()
        // A missing controller or an action absent from the current destination throws; that is
        // logged, not rethrown.
        try {
          val controller = fragment.findNavController()
          val actionId = R.id.action_addworkout_to_train
          controller.navigate(actionId, args, null, null)
        } catch (e: Exception) {
          AppLogger.error("Navigation action/destination not found", e)
        }
      } else if (effect is AddWorkoutEffect.DefaultWorkoutTime) {
        // -1 means no stored default, leaving the calendar untouched.
        if (effect.time != -1L) {
          val workout = fragment.args.addWorkoutArgs
          // The default time is applied unless the trainings selection has been opened, so a time
          // the user picked before going there is kept.
          if (workout == null || !workout.hasOpenedTrainingsSelection) {
            fragment.calendar.time = Date(effect.time)
          }
        }
        // Runs for every DefaultWorkoutTime, so the date shows even when no time was applied.
        fragment.bindDate()
      }
    }
  }
}
