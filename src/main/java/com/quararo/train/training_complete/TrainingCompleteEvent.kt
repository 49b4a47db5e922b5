package com.quararo.train.training_complete

import e3.Event

/**
 * Each event carries the id of the day whose favorite state is toggled.
 */
sealed class TrainingCompleteEvent : Event() {
    data class AddFavorite(val dayId: Long) : TrainingCompleteEvent()
    data class RemoveFavorite(val dayId: Long) : TrainingCompleteEvent()
}
