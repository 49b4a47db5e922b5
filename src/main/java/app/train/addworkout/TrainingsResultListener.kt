/*
 * Reads a WorkoutTrainingItem stored under the request key itself and passes only its Day entries
 * to updateDays; a missing item changes nothing.
 */
package app.train.addworkout

import android.os.Bundle
import com.library.data.model.Day
import com.quararo.train.add_workout.AddWorkoutFragment

class TrainingsResultListener(private val fragment: AddWorkoutFragment) : Function2<String, Bundle, Unit> {
  override fun invoke(requestKey: String, result: Bundle) {
    val item = result.getParcelable<WorkoutTrainingItem>(requestKey)
    if (item != null) {
      val days = item.trainings
      fragment.updateDays(days.filterIsInstance<Day>())
    }
  }
}
