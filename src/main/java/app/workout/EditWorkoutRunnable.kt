package app.workout

import app.model.Workout
import com.quararo.train.add_workout.AddWorkoutArgs
import com.quararo.train.workouts.WorkoutsFragment
import deeplink.ModuleNavigator

/**
 * "edit_workout" chosen in the menu: opens Add Workout on that workout.
 */
class EditWorkoutRunnable(private val fragment: WorkoutsFragment, private val workout: Workout) : Runnable {
    override fun run() {
        // The whole workout travels in AddWorkoutArgs, so Add Workout opens filled with it.
        ModuleNavigator.navigateToDirection(fragment, ToAddWorkout(AddWorkoutArgs(workout)), null)
    }
}
