/*
 * Enabled from the start, it sends each back press to the fragment's handleBack.
 */
package app.train.addworkout

import androidx.activity.OnBackPressedCallback
import com.quararo.train.add_workout.AddWorkoutFragment

class AddWorkoutBackCallback(private val fragment: AddWorkoutFragment) : OnBackPressedCallback(true) {
  override fun handleOnBackPressed() {
    fragment.handleBack()
  }
}
