package com.quararo.train.workout_choose_trainings

/**
 * Loads one page of days from [ChooseTrainingsUseCase.dayDataSource]
 * and maps them to list items.
 */
class FetchDaysPagedContinuation(
    private val useCase: ChooseTrainingsUseCase,
    private val page: Int,
    private val pageSize: Int
) {
    /**
     * Unfiltered loader: every day, one page at a time, each mapped to a list item.
     */
    suspend fun invoke(): List<ListItem.DayItem> =
        useCase.dayDataSource
            .fetchAllPaged(page, pageSize)
            .map { it.toListItem() }
}
