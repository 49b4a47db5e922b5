/*
 * When clicked, copies the picker's hour and minute into the fragment's calendar and shows the
 * formatted result in the date field.
 */
package app.train.addworkout

import android.view.View
import com.quararo.train.add_workout.AddWorkoutFragment
import com.google.android.material.timepicker.MaterialTimePicker
import java.util.Calendar
import app.workout.DateFormatter

class TimePickedListener(
  private val fragment: AddWorkoutFragment,
  private val timePicker: MaterialTimePicker
) : View.OnClickListener {
  override fun onClick(v: View) {
    val updatedTime: Calendar = Calendar.getInstance()
    val pickedHour: Int = timePicker.hour
    val pickedMinute: Int = timePicker.minute
    fragment.calendar.apply {
      // Resets the date to now first, so picking 18:30 gives today at 18:30 with the current
      // seconds kept.
      timeInMillis = updatedTime.timeInMillis
      set(Calendar.HOUR_OF_DAY, pickedHour % 24)
      set(Calendar.MINUTE, pickedMinute)
    }
    val currentTime = fragment.calendar.time
    fragment.binding!!.dateTime.text = DateFormatter.format(currentTime)
  }
}
