package app.workout

import com.quararo.train.workouts.WorkoutsFragment

/**
 * Builds the workouts list adapter: the menu button opens the workout menu, a row tap starts the
 * workout.
 */
class WorkoutAdapterFactory(private val fragment: WorkoutsFragment) : () -> WorkoutAdapter {
    /**
     * A new adapter on each call, with both handlers tied to this fragment.
     */
    override fun invoke() = WorkoutAdapter(WorkoutClickHandler(fragment), WorkoutSelectHandler(fragment))
}
