/*
 * Actions the completion screen sends to its view model to favorite or unfavorite a day by id.
 */
package com.quararo.train.training_complete

import com.velvevia.library.core.base.Action

sealed class TrainingCompleteEvent : Action() {
    data class AddFavorite(val dayId: Long) : TrainingCompleteEvent()
    data class RemoveFavorite(val dayId: Long) : TrainingCompleteEvent()
}
