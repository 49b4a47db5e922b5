/*
 * Actions the search screen sends its view model: search by a title query, or check access to one
 * item.
 */
package com.quararo.train.search_training

import com.velvevia.library.core.base.Action
import train.search.TrainingItem

sealed class SearchTrainingAction : Action() {
    data class SearchTrainings(val title: String) : SearchTrainingAction()
    data class CheckSubscriptionStatus(val item: TrainingItem) : SearchTrainingAction()
}
