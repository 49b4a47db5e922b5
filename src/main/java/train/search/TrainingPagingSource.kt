/*
 * Loads trainings matching a title from the use case on its IO dispatcher, in pages keyed by item
 * offset.
 */
package train.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.math.max
import kotlinx.coroutines.withContext

class TrainingPagingSource(
    val useCase: SearchTrainingUseCase,
    val title: String
) : PagingSource<Int, TrainingItem>() {

    override fun getRefreshKey(state: PagingState<Int, TrainingItem>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestItemToPosition(anchorPosition)?.let { anchorTraining ->
                return max(0, anchorTraining.dayId.toInt() - 15)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TrainingItem> {

        val offset = params.key ?: 0
        val limit = params.loadSize
        val range = offset until offset + limit

        val trainings = withContext(useCase.ioDispatcher) {
            useCase.loadPage(title, offset, limit)
        }

        // For offset 40 and limit 20, prevKey is 20 and nextKey is 60; if only 12 items come back,
        // nextKey is null and paging ends. Int.MIN_VALUE leaves the item counts before and after
        // the page undefined.
        return LoadResult.Page(
            trainings,
            if (offset == 0) null else max(0, range.first - limit),
            if (trainings.size < limit) null else range.last + 1,
            Int.MIN_VALUE,
            Int.MIN_VALUE
        )
    }
}
