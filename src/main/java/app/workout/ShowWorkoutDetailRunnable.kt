package app.workout

import app.model.Workout
import com.quararo.train.workouts.WorkoutsEvent
import com.quararo.train.workouts.WorkoutsFragment

/**
 * "workout" chosen in the menu: starts the workout, as a row tap does.
 */
class ShowWorkoutDetailRunnable(private val fragment: WorkoutsFragment, private val workout: Workout) : Runnable {
    override fun run() {
        // Sent as a verify intent: the view model decides whether the training may start.
        fragment.viewModel.onAction(WorkoutsEvent.VerifyStartingTraining(workout))
    }
}
