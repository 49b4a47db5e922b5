/*
 * Turns effects for the next-workout screen into view updates on the fragment. Progress effects
 * size the progress bar to the workout's training count and fill it with the completed count;
 * message effects show a long snackbar with text from the effect's resource id. Every branch reads
 * binding with !!, so effects must arrive while the view exists.
 */
package app.train.nextworkout

import com.quararo.train.next_workout_training.NextWorkoutTrainingFragment
import com.quararo.train.next_workout_training.TrainingEffect
import com.quararo.train.next_workout_training.TrainingEffect.ShowMessage
import com.quararo.train.next_workout_training.TrainingEffect.WorkoutProgress
import app.train.complete.DismissSnackbarClickListener
import com.google.android.material.snackbar.Snackbar
import com.velvevia.library.core.base.Effect

/**
 * Applies the next-workout effects to the views of [receiver]; other effects are ignored.
 */
class TrainingStateHandler(private val receiver: NextWorkoutTrainingFragment) :
    Function1<Effect, Unit> {

    override fun invoke(effect: Effect) {
        if (effect !is TrainingEffect) return
        when (effect) {
            is WorkoutProgress -> {
                val trainings = receiver.args.nextWorkoutTrainingArgs.workout.trainings
                // Max is set before progress because the bar clamps progress to its current max;
                // e.g. 3 of 5 trainings gives max 5 and progress 3.
                val max = trainings.size
                val progress = effect.trainingsCompleted
                receiver.binding!!.workoutProgress.max = max
                receiver.binding!!.workoutProgress.progress = progress
                // The format string receives the completed count first, then the total.
                receiver.binding!!.workoutProgressText.text =
                    receiver.requireContext().getString(2131951946, progress, max)
            }

            is ShowMessage -> {
                val fragment = receiver
                val binding = fragment.binding!!
                val snackbar = Snackbar.make(
                    binding.container,
                    fragment.requireContext().getString(effect.messageResId),
                    Snackbar.LENGTH_LONG,
                )
                // The action button dismisses this snackbar.
                snackbar.setAction(2131951859, DismissSnackbarClickListener(snackbar))
                snackbar.show()
            }
        }
    }
}
