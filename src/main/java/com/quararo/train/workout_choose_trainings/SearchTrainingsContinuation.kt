package com.quararo.train.workout_choose_trainings

/**
 * Item mapping used by [ChooseTrainingsViewModel.searchTrainings].
 */
class SearchTrainingsContinuation(
    private val item: ChooseTrainingItem.ListItem
) {
    /**
     * Returns a new [ChooseTrainingItem.ListItem] built from [item]'s day.
     */
    fun invoke(): ChooseTrainingItem.ListItem = ChooseTrainingItem.ListItem(item.day)
}
