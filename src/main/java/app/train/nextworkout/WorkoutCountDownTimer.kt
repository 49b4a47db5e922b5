package app.train.nextworkout

import android.os.CountDownTimer
import com.quararo.train.next_workout_training.NextWorkoutTrainingFragment
import trainingaudio.ModuleStateArgs
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

/**
 * Ticks every 10 ms so the progress bar, measured in milliseconds, moves smoothly.
 */
class WorkoutCountDownTimer(millisInFuture: Long, val fragment: NextWorkoutTrainingFragment) :
    CountDownTimer(millisInFuture, 10L) {

    override fun onFinish() {
        val fragment = fragment
        val args = fragment.getArgs().nextWorkoutTrainingArgs
        val nextTraining = args.nextTraining
        val workout = args.workout
        val moduleArgs = ModuleStateArgs(
            id = nextTraining.id,
            workoutId = workout.id,
            wasFinished = false,
        )
        // wasFinished is false because the countdown led here, not a completed module.
        ModuleNavigator.navigateToLink(fragment, ModuleNavDirections.TrainingAudio(moduleArgs))
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms shows as "2".
        val secondsUntilFinished = millisUntilFinished / 1000
        val fragment = fragment
        // Stored so the remaining time is kept on the fragment.
        fragment.timerDurationMillis = millisUntilFinished
        fragment.binding!!.countdownText.text = secondsUntilFinished.toString()
        // Assumes the progress max is set in milliseconds; toInt is exact for durations under
        // about 24 days.
        fragment.binding!!.countdownProgress.progress = millisUntilFinished.toInt()
    }
}
