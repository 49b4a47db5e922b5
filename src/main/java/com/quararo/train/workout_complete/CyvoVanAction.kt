/*
 * Lists the actions the completed-workout screen sends to its view model: initialise with a
 * workout, or add or remove a favorite keyed by day id.
 */
package com.quararo.train.workout_complete

import com.velvevia.library.core.base.Action
import app.model.Workout

sealed class CyvoVanAction : Action() {
    data class CyvoVanInit(
        val workout: Workout
    ) : CyvoVanAction()

    data class DeleteFavorite(
        val dayId: Long
    ) : CyvoVanAction()

    data class AddFavorite(
        val dayId: Long
    ) : CyvoVanAction()
}
