package workoutmenu

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.quararo.train.workout_menu.WorkoutMenuBottomSheetFragment

/**
 * The share row: hands the workout back under "share_workout" on the "workout_action" result and
 * closes the sheet.
 */
class OptionClickListener(private val fragment: WorkoutMenuBottomSheetFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The result is set before dismiss; bundleOf throws IllegalArgumentException unless the
        // workout's type is one a Bundle can hold.
        fragment.setFragmentResult("workout_action", bundleOf("share_workout" to fragment.navArgs.workoutMenuArgs.workout))
        fragment.dismiss()
    }
}
