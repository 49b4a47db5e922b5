/*
 * Cold flow wrapper: each collect subscribes to upstream anew and routes every emission through a
 * SearchTrainingsCollector, so collectors receive pages with separators inserted.
 */
package app.train.choose

import androidx.paging.PagingData
import com.quararo.train.workout_choose_trainings.ChooseTrainingsViewModel
import com.quararo.train.workout_choose_trainings.ListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchTrainingsFlow(
    private val upstream: Flow<PagingData<ListItem.DayItem>>,
    private val viewModel: ChooseTrainingsViewModel
) : Flow<PagingData<ListItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ListItem>>) {
        // Nothing runs until collection starts, and collecting twice collects upstream twice.
        upstream.collect(SearchTrainingsCollector(collector, viewModel))
    }
}
