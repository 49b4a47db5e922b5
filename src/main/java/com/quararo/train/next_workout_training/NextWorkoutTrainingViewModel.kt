/*
 * Handles the training screen's events. For FetchWorkoutProgress it loads workout events off the
 * main thread, counts those that belong to the workout's trainings, and emits the count as a
 * WorkoutProgress effect. Adding and removing a favorite are each launched as their own coroutine.
 * All of this work runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.quararo.train.next_workout_training

import androidx.lifecycle.viewModelScope
import com.velvevia.library.core.base.ViewModelBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.model.WorkoutEvent
import app.train.nextworkout.DeleteFavoriteViewModelCoroutine
import app.train.nextworkout.FetchWorkoutEventsCoroutine
import app.train.nextworkout.NextWorkoutTrainingUseCase

class NextWorkoutTrainingViewModel(
    val repository: NextWorkoutTrainingUseCase
) : ViewModelBase<TrainingEvent>() {

    override fun onAction(action: TrainingEvent) {
        when (action) {
            is TrainingEvent.FetchWorkoutProgress -> {
                val workout = action.workout
                viewModelScope.launch {
                    try {
                        // Runs the fetch on the repository's IO dispatcher. The cast only checks
                        // that the result is a List, and a non-list result throws into the catch
                        // below.
                        @Suppress("UNCHECKED_CAST")
                        val events = withContext(repository.ioDispatcher, FetchWorkoutEventsCoroutine(repository, workout.id)) as List<WorkoutEvent>
                        var totalScheduledLessons = 0
                        // Counts only events whose training is one of this workout's, e.g. three
                        // trainings with two, zero and one matching events give 3.
                        workout.trainings.forEach { mix ->
                            totalScheduledLessons += events.filter { it.trainingId == mix.training.contentIdentifier }.size
                        }
                        // Sent only after every training has been counted, so the screen receives
                        // one total per fetch.
                        sendEffect(TrainingEffect.WorkoutProgress(totalScheduledLessons))
                    } catch (e: Exception) {
                        // Failures are logged at info level, and no effect is sent, so the screen
                        // keeps whatever progress it showed before.
                        AppLogger.info("Error fetching workout events: $e")
                    }
                }
            }
            is TrainingEvent.AddFavorite -> {
                val dayId = action.dayId
                viewModelScope.launch { addFavorite(dayId) }
            }
            is TrainingEvent.RemoveFavorite -> {
                val dayId = action.dayId
                // The delete is invoked with the launched coroutine's scope, so it is cancelled
                // together with the view model.
                viewModelScope.launch { DeleteFavoriteViewModelCoroutine(this@NextWorkoutTrainingViewModel, dayId).invoke(this) }
            }
        }
    }
}
