/*
 * Handles a tap on a workout row by rebuilding a Workout from the item and sending
 * VerifyStartingTraining to the fragment's view model. Any navigation that follows comes from the
 * view model's effects, not from this handler.
 */
package app.workout

import app.model.Workout
import com.quararo.train.workouts.WorkoutsEvent
import com.quararo.train.workouts.WorkoutsFragment

class WorkoutSelectHandler(
    private val fragment: WorkoutsFragment
): (WorkoutItem) -> Unit {

    override fun invoke(item: WorkoutItem) {
        fragment.viewModel.onAction(
            WorkoutsEvent.VerifyStartingTraining(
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
        )
    }
}
