package com.quararo.train.search_training

import base.ViewAction
import train.search.TrainingItem

/**
 * User intents handled by SearchTrainingViewModel.onAction.
 */
sealed class SearchTrainingAction : ViewAction() {
    data class SearchTrainings(val title: String) : SearchTrainingAction()
    data class CheckSubscriptionStatus(val item: TrainingItem) : SearchTrainingAction()
}
