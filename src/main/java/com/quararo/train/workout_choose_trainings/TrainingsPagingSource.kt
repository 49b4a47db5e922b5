/*
 * Loads pages of day rows for one category key, where the paging key is an item offset rather than
 * a page index. The key chooses the fetch path: empty or "all", "favorites", "self-guided", or any
 * other value passed on as a category id.
 */
package com.quararo.train.workout_choose_trainings

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.train.choose.ItemIdComparator
import kotlin.math.max
import kotlinx.coroutines.withContext

class TrainingsPagingSource(
    private val useCase: ChooseTrainingsUseCase,
    private val categoryId: String,
) : PagingSource<Int, ListItem.DayItem>() {

    /**
     * Derives the key from the anchor day's id minus 15, clamped at 0: id 40 gives 25, and id 7
     * gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ListItem.DayItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestItemToPosition(anchorPosition)?.let { anchorPage ->
                max(0, anchorPage.day.id.toInt() - 15)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListItem.DayItem> {
        val pageNumber = params.key ?: 0
        val pageSize = params.loadSize
        val rangeStart = pageNumber
        val rangeEnd = pageNumber + pageSize - 1

        val items = fetchPage(pageNumber, pageSize)

        // A short page ends paging. With key 20 and loadSize 10, a full page gives next key 30 and
        // previous key 10.
        val nextKey = if (items.size < pageSize) null else rangeEnd + 1
        // Key 0 has no previous page; key 5 with size 10 clamps to 0.
        val prevKey = if (pageNumber == 0) null else max(0, rangeStart - pageSize)

        return LoadResult.Page(
            data = items,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }

    suspend fun fetchPage(page: Int, pageSize: Int): List<ListItem.DayItem> {
        return when {
            categoryId.isEmpty() || categoryId == "all" -> {
                // The fetch runs on the use case's IO dispatcher, and the page is then re-sorted
                // with ItemIdComparator.
                val days = withContext(useCase.ioDispatcher) { FetchDaysPagedContinuation(useCase, page, pageSize).invoke() }
                days.sortedWith(ItemIdComparator())
            }

            categoryId == "favorites" -> {
                val days = withContext(useCase.ioDispatcher) { FetchDaysByFavoritePagedContinuation(useCase, page, pageSize).invoke() }
                days.sortedWith(ItemIdComparator())
            }

            categoryId == "self-guided" -> {
                // This branch loads the whole list and then slices it by page offset and size.
                withContext(useCase.ioDispatcher) { FetchSelfGuidedTrainingsContinuation(useCase).invoke() }
                    .drop(page).take(pageSize)
            }

            else -> {
                val days = withContext(useCase.ioDispatcher) { FetchDaysByCategoryPagedContinuation(useCase, categoryId, page, pageSize).invoke() }
                days.sortedWith(ItemIdComparator())
            }
        }
    }
}
