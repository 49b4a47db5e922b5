/*
 * Sits between an upstream flow of day-item pages and a downstream collector. Each PagingData
 * received is mapped item by item through SearchTrainingsContinuation. The mapped pages then pass
 * through insertSeparators, where SearchTitleLambda decides what goes between neighbours, and the
 * result is emitted downstream.
 */
package app.train.choose

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.quararo.train.workout_choose_trainings.ChooseTrainingsViewModel
import com.quararo.train.workout_choose_trainings.ListItem
import com.quararo.train.workout_choose_trainings.SearchTitleLambda
import com.quararo.train.workout_choose_trainings.SearchTrainingsContinuation
import kotlinx.coroutines.flow.FlowCollector

class SearchTrainingsCollector(
    private val downstream: FlowCollector<PagingData<ListItem>>,
    private val viewModel: ChooseTrainingsViewModel
) : FlowCollector<PagingData<ListItem.DayItem>> {
    override suspend fun emit(value: PagingData<ListItem.DayItem>) {
        val mapped = value.map { SearchTrainingsContinuation(it).invoke() }
        // insertSeparators calls the lambda for each adjacent pair, with prev null before the
        // first item and current null after the last; a new SearchTitleLambda is built for every
        // call.
        val separated: PagingData<ListItem> = mapped.insertSeparators { prev: ListItem.DayItem?, current: ListItem.DayItem? ->
            SearchTitleLambda(viewModel)(prev, current)
        }
        downstream.emit(separated)
    }
}
