package com.quararo.train.workout_choose_trainings

/**
 * Loads one page of days of [categoryId] from [ChooseTrainingsUseCase.dayDataSource]
 * and maps them to list items.
 */
class FetchDaysByCategoryPagedContinuation(
    private val useCase: ChooseTrainingsUseCase,
    private val categoryId: String,
    private val page: Int,
    private val pageSize: Int
) {
    /**
     * page and pageSize are passed straight to the data source; an empty page gives an empty list.
     */
    suspend fun invoke(): List<ListItem.DayItem> =
        useCase.dayDataSource
            .fetchAllByCategoryPaged(categoryId, page, pageSize)
            .map { it.toListItem() }
}
