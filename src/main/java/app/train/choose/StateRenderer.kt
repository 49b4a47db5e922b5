/*
 * Draws screen states into the fragment's views. A categories state adds one checkable chip per
 * category to the chip group, attaches ChipSelectionListener and asks the view model to show the
 * unfiltered list. A trainings state passes the paging data to the fragment's adapter. Any other
 * State is ignored.
 */
package app.train.choose

import androidx.core.content.ContextCompat
import com.velvevia.library.core.base.State
import com.quararo.train.workout_choose_trainings.ChooseTrainingsFragment
import com.quararo.train.workout_choose_trainings.FilterAction
import com.quararo.train.workout_choose_trainings.ScreenState
import com.google.android.material.chip.Chip
import com.velvevia.R

class StateRenderer(
    private val fragment: ChooseTrainingsFragment
) : (State) -> Unit {
    override fun invoke(model: State) {
        when (model) {
            is ScreenState.CategoriesState -> {
                // One checkable chip per category; the chip id is the category's position
                model.categories.forEachIndexed { index, category ->
                    val chip = Chip(
                        fragment.requireContext(),
                        null
                    ).apply {
                        // The chip id equals the list index, and ChipSelectionListener passes that
                        // index to FilterByCategory.
                        id = index
                        text = category.name
                        chipBackgroundColor = ContextCompat.getColorStateList(fragment.requireContext(), R.color.chip_bg_selector)
                        checkedIcon = null
                        isCheckable = true
                        isChecked = category.isSelected
                        setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.chip_text_pink))
                    }
                    // Chips are appended without clearing the group, so rendering a second
                    // categories state adds another full set.
                    fragment.binding.chipGroup.addView(chip)
                }
                // The listener is attached only after the chips are added and checked, so their
                // initial isChecked values send no filter action.
                fragment.binding.chipGroup.setOnCheckedStateChangeListener(ChipSelectionListener(fragment))
                // Requests the unfiltered list once the chips exist, regardless of which chip
                // started checked.
                fragment.viewModel.onAction(FilterAction.ShowAllFilter)
            }
            is ScreenState.TrainingsState -> {
                // If the adapter is null the data is dropped; submitting with the view lifecycle
                // binds the paging updates to the fragment's view.
                fragment.adapter?.submitData(fragment.viewLifecycleOwner.lifecycle, model.trainingItems)
            }
        }
    }
}
