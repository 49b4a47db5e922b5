/*
 * Wraps a paging flow: collecting it collects the source and forwards every emitted PagingData
 * unchanged to the caller's collector.
 */
package train.search

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappingFlow(val source: Flow<PagingData<TrainingItem>>) :
    Flow<PagingData<TrainingItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<TrainingItem>>) {
        source.collect(MappingCollector(collector))
    }

    class MappingCollector(
        val originalCollector: FlowCollector<PagingData<TrainingItem>>
    ) : FlowCollector<PagingData<TrainingItem>> {

        override suspend fun emit(value: PagingData<TrainingItem>) {
            // No mapping happens here; each value passes through as-is.
            originalCollector.emit(value)
        }
    }
}
