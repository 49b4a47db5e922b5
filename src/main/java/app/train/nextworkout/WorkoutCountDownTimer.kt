/*
 * Counts down before the next training, refreshing the fragment's countdown views every 10 ms and,
 * when time runs out, navigating to the module screen for the next training within the current
 * workout.
 */
package app.train.nextworkout

import android.os.CountDownTimer
import com.quararo.train.next_workout_training.NextWorkoutTrainingFragment
import app.model.TrainingCategory
import trainingaudio.ModuleStateArgs
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

class WorkoutCountDownTimer(millisInFuture: Long, val fragment: NextWorkoutTrainingFragment) :
    CountDownTimer(millisInFuture, 10L) {

    override fun onFinish() {
        val fragment = fragment
        val args = fragment.args.nextWorkoutTrainingArgs
        val nextTraining = args.nextTraining
        val workout = args.workout
        // The next training plays as part of the workout, so its completion is recorded for it.
        val moduleArgs = ModuleStateArgs(
            contentIdentifier = nextTraining.contentIdentifier,
            workoutId = workout.id,
            isSelfGuided = nextTraining.trainingCategory == TrainingCategory.SELF_GUIDED_TRAINING,
            isWorkout = true,
        )
        ModuleNavigator.navigate(fragment, ModuleNavDirections.ModuleState(moduleArgs))
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2,999 ms shows 2 and the final second of the countdown
        // shows 0.
        val secondsUntilFinished = millisUntilFinished / 1000
        val fragment = fragment
        fragment.timerDurationMillis = millisUntilFinished
        fragment.binding!!.countdownText.text = secondsUntilFinished.toString()
        // Progress is set in milliseconds, so the indicator only fills as intended when its max
        // uses the same unit.
        fragment.binding!!.progressIndicator.progress = millisUntilFinished.toInt()
    }
}
