/*
 * Actions the training screen passes to handleAction: load a workout's progress, or add or remove
 * a day's favorite.
 */
package com.quararo.train.next_workout_training

import app.model.Workout
import com.velvevia.library.core.base.Action

sealed class TrainingEvent : Action() {
  data class FetchWorkoutProgress(val workout: Workout) : TrainingEvent()
  data class AddFavorite(val dayId: Long) : TrainingEvent()
  data class RemoveFavorite(val dayId: Long) : TrainingEvent()
}
