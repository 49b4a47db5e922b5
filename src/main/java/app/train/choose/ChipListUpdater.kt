/*
 * Callback that replaces the fragment's selectedTrainings with each list it receives, so the
 * newest list wins and nothing is merged.
 */
package app.train.choose

import com.quararo.train.workout_choose_trainings.ChooseTrainingsFragment
import com.quararo.train.workout_choose_trainings.ListItem

class ChipListUpdater(
    private val fragment: ChooseTrainingsFragment
) : (List<ListItem>) -> Unit {
    override fun invoke(list: List<ListItem>) {
        fragment.selectedTrainings.clear()
        fragment.selectedTrainings.addAll(list)
    }
}
