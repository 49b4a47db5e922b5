package app.train.choose

import com.quararo.train.workout_choose_trainings.ChooseTrainingsFragment

class ChipListUpdater(
    private val fragment: ChooseTrainingsFragment
) : (List<Any>) -> Unit {
    /**
     * Replaces the whole selection rather than merging, so duplicates from earlier lists do not
     * pile up.
     */
    override fun invoke(list: List<Any>) {
        fragment.selectedTrainings.clear()
        fragment.selectedTrainings.addAll(list)
    }
}
