/*
 * Runs AddFavoriteCoroutine for the day on the repository's IO dispatcher, then sends a
 * ShowMessage effect; any exception is only logged, not rethrown.
 */
package com.quararo.train.next_workout_training

import app.train.nextworkout.AddFavoriteCoroutine
import kotlinx.coroutines.withContext
import logging.AppLogger

suspend fun NextWorkoutTrainingViewModel.addFavorite(dayId: Long) {
  try {
    withContext(repository.ioDispatcher, AddFavoriteCoroutine(repository, dayId))
    sendEffect(TrainingEffect.ShowMessage())
  } catch (ex: Exception) {
    AppLogger.error("Error adding training to favorites: $ex")
  }
}
