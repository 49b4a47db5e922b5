package com.quararo.train.next_workout_training

import androidx.lifecycle.viewModelScope
import com.velvevia.library.core.base.ViewModelBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.train.nextworkout.DeleteFavoriteViewModelCoroutine
import app.train.nextworkout.FetchWorkoutEventsCoroutine
import app.train.nextworkout.NextWorkoutTrainingUseCase

class NextWorkoutTrainingViewModel(
    private val repository: NextWorkoutTrainingUseCase
) : ViewModelBase<TrainingEvent>() {

    override fun onAction(action: TrainingEvent) {
        when (action) {
            is TrainingEvent.FetchWorkoutProgressEvent -> {
                val workout = action.workout
                viewModelScope.launch {
                    try {
                        // Events are fetched off the main thread; the result is then used back on
                        // the viewModelScope dispatcher.
                        val events = withContext(repository.ioDispatcher) { FetchWorkoutEventsCoroutine(workoutId = workout.id) }
                        var totalScheduledLessons = 0
                        // Counts only events whose dayId matches a day in this workout, e.g. three
                        // trainings with two, zero and one matching events give 3.
                        workout.trainings.forEach { mix ->
                            totalScheduledLessons += events.filter { it.dayId == mix.day.id }.size
                        }
                        sendEffect(TrainingEffect.WorkoutProgressEffect(totalScheduledLessons))
                    } catch (e: Exception) {
                        AppLogger.info("Error fetching workout events: $e")
                    }
                }
            }
            is TrainingEvent.AddFavoriteEvent -> {
                val dayId = action.dayId
                viewModelScope.launch { AddFavoriteCoroutine(dayId) }
            }
            is TrainingEvent.RemoveFavoriteEvent -> {
                val dayId = action.dayId
                viewModelScope.launch { DeleteFavoriteViewModelCoroutine(dayId) }
            }
        }
    }
}
