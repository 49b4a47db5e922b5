/*
 * Handles the menu button of a workout row. It registers WorkoutResultListener for the
 * "workout_action" result, rebuilds a Workout from the row's fields and navigates to the workout
 * menu with it.
 */
package app.workout

import androidx.fragment.app.setFragmentResultListener
import app.model.Workout
import app.navigation.ModuleNavigator
import com.quararo.train.workout_menu.WorkoutMenuArgs
import com.quararo.train.workouts.WorkoutsFragment

class WorkoutClickHandler(
    private val fragment: WorkoutsFragment
): (WorkoutItem) -> Unit {

    override fun invoke(item: WorkoutItem) {
        // Registered before navigating, so the menu's result reaches this listener. Each click
        // registers it again, replacing the earlier listener for that key.
        fragment.setFragmentResultListener("workout_action", WorkoutResultListener(fragment))
        val workoutMenuArgs = WorkoutMenuArgs(
            Workout(
                item.id,
                item.title,
                item.scheduledDate,
                item.trainings,
                item.duration,
                item.calendarEnabled,
                item.notificationsEnabled
            )
        )
        ModuleNavigator.navigateToDirection(fragment, ToWorkoutMenu(workoutMenuArgs), null)
    }
}
