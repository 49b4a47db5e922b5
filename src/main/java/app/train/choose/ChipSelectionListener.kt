/*
 * Turns chip-group check changes into a category filter action on the fragment's view model.
 */
package app.train.choose

import com.quararo.train.workout_choose_trainings.ChooseTrainingsFragment
import com.quararo.train.workout_choose_trainings.FilterAction
import com.google.android.material.chip.ChipGroup

class ChipSelectionListener(
    private val fragment: ChooseTrainingsFragment
) : ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(
        group: ChipGroup,
        checkedIds: List<Int>
    ) {
        // When every chip is unchecked the list is empty and no action is sent; otherwise only the
        // first checked id is used, which StateRenderer sets to the category's index.
        if (checkedIds.isNotEmpty()) {
            fragment.viewModel.onAction(FilterAction.FilterByCategory(checkedIds.first()))
        }
    }
}
