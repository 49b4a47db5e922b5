package com.quararo.train.workout_choose_trainings

/**
 * Loads one page of favourite days from [ChooseTrainingsUseCase.dayDataSource]
 * and maps them to list items.
 */
class FetchDaysByFavoritePagedContinuation(
    private val useCase: ChooseTrainingsUseCase,
    private val page: Int,
    private val pageSize: Int
) {
    /**
     * Same mapping as the category loader, but the data source applies the favourites filter.
     */
    suspend fun invoke(): List<ListItem.DayItem> =
        useCase.dayDataSource
            .fetchAllByFavorites(page, pageSize)
            .map { it.toListItem() }
}
