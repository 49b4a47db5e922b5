package app.train.addworkout

import com.quararo.train.add_workout.AddWorkoutFragment
import com.quararo.train.add_workout.AddWorkoutState
import mvi.UiEvent

class AddWorkoutActionHandler(private val fragment: AddWorkoutFragment) : (UiEvent) -> Unit {
  override fun invoke(event: UiEvent) {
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
