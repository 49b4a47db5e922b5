/*
 * Reacts to states; only FetchDays acts, passing its days to the fragment's updateDays.
 */
package app.train.addworkout

import com.quararo.train.add_workout.AddWorkoutFragment
import com.quararo.train.add_workout.AddWorkoutState
import com.velvevia.library.core.base.State

class AddWorkoutActionHandler(private val fragment: AddWorkoutFragment) : (State) -> Unit {
  override fun invoke(event: State) {
    if (event is AddWorkoutState.FetchDays) {
      val workout = fragment.args.addWorkoutArgs
      // No args means apply; an opened trainings selection means skip.
      if (workout == null || !workout.hasOpenedTrainingsSelection) {
        fragment.updateDays(event.days)
      }
    }
  }
}
