package app.train.addworkout

import com.quararo.train.add_workout.AddWorkoutFragment
import com.quararo.train.add_workout.AddWorkoutState
import com.velvevia.library.core.base.Action

class AddWorkoutActionHandler(private val fragment: AddWorkoutFragment) : (Action) -> Unit {
  override fun invoke(event: Action) {
    if (event is AddWorkoutState.DaysLoaded) {
      val workout = fragment.viewModel.addWorkoutArgs
      // Loaded days are skipped after the trainings selection has been opened, so they do not
      // replace the chosen ones.
      if (workout != null && !workout.hasOpenedTrainingsSelection) {
        fragment.updateDays(event.days)
      }
    }
  }
}
