/*
 * Sole state of the search screen: a paged snapshot of the trainings matching the current query.
 */
package com.quararo.train.search_training

import androidx.paging.PagingData
import com.velvevia.library.core.base.State
import train.search.TrainingItem

sealed class SearchTrainingState : State() {
    data class SearchTrainingList(val trainings: PagingData<TrainingItem>) : SearchTrainingState()
}
