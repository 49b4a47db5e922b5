/*
 * Handles screen actions by starting coroutines that run repository calls on its IO dispatcher and
 * send the results as CyvoVanEvent effects. Init starts three independent loads: the meditation
 * streak, the count of completed trainings in the given workout followed by deleting that
 * workout's events, and the next scheduled workout with its formatted time. Favorite actions add
 * or remove a day by id, and only adding sends a confirmation message. Except for deletion, each
 * coroutine catches and logs its own exceptions, so a failed load sends no event.
 */
package com.quararo.train.workout_complete

import androidx.lifecycle.viewModelScope
import app.workout.WorkoutComparator
import com.velvevia.library.core.base.ViewModelBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.workout.DateFormatter
import java.util.Calendar
import cyvovan.CyvoVanUseCase
import cyvovan.deleteFavoriteCoroutine

class CyvoVanViewModel (
    val repository: CyvoVanUseCase
) : ViewModelBase<CyvoVanAction>() {

    /**
     * The three loads for CyvoVanInit run in parallel coroutines, so their events may
     * arrive in any order.
     */
    override fun onAction(action: CyvoVanAction) {
        when (action) {
            is CyvoVanAction.CyvoVanInit -> {
                val workout = action.workout
                // загрузка серии последоваательных медитаций
                viewModelScope.launch {
                    try {
                        // The fetch runs on the repository's IO dispatcher, and the event is
                        // emitted after control returns to viewModelScope's context.
                        val streak = withContext(repository.ioDispatcher) { repository.fetchMeditationStreak() }
                        emit(CyvoVanEvent.MeditationStreak(streak))
                    } catch (e: Exception) {
                        AppLogger.error(message = "Error fetching meditation streak: $e")
                    }
                }
                // расчёт завершения тренировок в программе
                viewModelScope.launch {
                    try {
                        val events = withContext(repository.ioDispatcher) { repository.fetchWorkoutEvents(workout.id) }
                        var trainingCount = 0
                        // Each event is counted once per training whose content id matches it, so a
                        // training listed twice counts its events twice.
                        workout.trainings.forEach { exercise ->
                            val count = events.count { it.trainingId == exercise.training.contentIdentifier }
                            trainingCount += count
                        }
                        emit(CyvoVanEvent.WorkoutProgress(trainingCount))

                        // очистка базы от событий тренировки
                        withContext(repository.ioDispatcher) { repository.deleteWorkoutEvents(workout.id) }
                    } catch (e: Exception) {
                        AppLogger.error(message = "Error fetching workout events: $e")
                    }
                }
                // загрузка данных следующей тренировки
                viewModelScope.launch {
                    try {
                        val workouts = withContext(repository.ioDispatcher) { repository.fetchWorkouts() }
                        val sortedWorkouts = workouts.sortedWith(WorkoutComparator())
                        // When no workout is later today, the fallback is the last element in
                        // WorkoutComparator order and isForToday stays false. An empty list makes
                        // last() throw, which the catch below logs.
                        var nextWorkout = sortedWorkouts.last()
                        var isForToday = false
                        for (item in sortedWorkouts) {
                            // Now is read again on each pass, so every item is compared against
                            // the current moment.
                            val currentDate = Calendar.getInstance()
                            val workoutDate = Calendar.getInstance()
                            workoutDate.time = item.time
                            // Copying today's date onto the workout leaves only its time of day to
                            // compare. For example, an 18:00 entry from any date counts as after a
                            // current time of 15:00.
                            workoutDate.set(Calendar.YEAR, currentDate.get(Calendar.YEAR))
                            workoutDate.set(Calendar.MONTH, currentDate.get(Calendar.MONTH))
                            workoutDate.set(Calendar.DAY_OF_MONTH, currentDate.get(Calendar.DAY_OF_MONTH))
                            // The first match in sorted order wins. The workout passed with the
                            // action is skipped by equality, so it is never offered as its own
                            // next workout.
                            if (workoutDate.after(currentDate) && item != workout) {
                                nextWorkout = item
                                isForToday = true
                                break
                            }
                        }
                        sendEffect(CyvoVanEvent.NextScheduledWorkout(DateFormatter.format(nextWorkout.time), isForToday))
                    } catch (e: Exception) {
                        AppLogger.error(message = "Error fetching workouts: $e")
                    }
                }
            }
            is CyvoVanAction.AddFavorite -> {
                val dayId = action.dayId
                viewModelScope.launch {
                    try {
                        // запись тренировки в "Избранное"
                        withContext(repository.ioDispatcher) { repository.addFavorite(dayId) }
                        emit(CyvoVanEvent.ShowMessage())
                    } catch (e: Exception) {
                        AppLogger.error(message = "Error adding training to favorites: $e")
                    }
                }
            }
            is CyvoVanAction.DeleteFavorite -> {
                // удаление тренировки из "Избраннного"
                viewModelScope.launch { deleteFavoriteCoroutine(action.dayId) }
            }
        }
    }

    /** Another name of sendEffect. */
    private fun emit(event: CyvoVanEvent) = sendEffect(event)
}
