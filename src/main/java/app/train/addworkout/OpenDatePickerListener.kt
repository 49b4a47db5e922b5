package app.train.addworkout

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.quararo.train.add_workout.AddWorkoutFragment
import java.util.Calendar

/**
 * The time field: opens a time picker on the workout's current time; the picked time is applied by
 * TimePickedListener.
 */
class OpenDatePickerListener(private val fragment: AddWorkoutFragment) : View.OnClickListener {
  override fun onClick(v: View) {
    // The clock is 24-hour whatever the device setting. Hour and minute start from the fragment's
    // calendar, e.g. 18:05.
    val picker = MaterialTimePicker.Builder()
      .setTimeFormat(TimeFormat.CLOCK_24H)
      .setHour(fragment.calendar.get(Calendar.HOUR_OF_DAY))
      .setMinute(fragment.calendar.get(Calendar.MINUTE))
      .build()
    picker.addOnPositiveButtonClickListener(TimePickedListener(fragment, picker))
    // Shown on the fragment's child manager, so the picker belongs to this fragment; the tag names
    // it there.
    picker.show(fragment.childFragmentManager, "workout_time_picker")
  }
}
