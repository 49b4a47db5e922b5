package workoutmenu

import android.view.View
import com.quararo.train.workout_menu.WorkoutMenuAction
import com.quararo.train.workout_menu.WorkoutMenuBottomSheetFragment

/**
 * The delete row: asks the view model to delete the sheet's workout; the sheet closes when the
 * view model reports it done.
 */
class DeleteClickListener(private val fragment: WorkoutMenuBottomSheetFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Deletes the workout the sheet was opened with; nothing here dismisses, so the sheet
        // stays open until the view model reports back.
        fragment.viewModel.onAction(WorkoutMenuAction.DeleteWorkout(fragment.navArgs.workoutMenuArgs.workout))
    }
}
