package com.quararo.train.workout_choose_trainings

/**
 * Item mapping used by [ChooseTrainingsViewModel.searchTrainings].
 */
class SearchTrainingsContinuation(
    private val item: ListItem.DayItem
) {
    /**
     * Returns a new [ListItem.DayItem] built from [item]'s day.
     */
    fun invoke(): ListItem.DayItem = item.day.toListItem()
}
