/*
 * Handles workout screen events. ObserveWorkouts loads workouts on the repository's IO dispatcher,
 * caches them and publishes them as WorkoutItem rows. DismissWorkouts and VerifyStartingTraining
 * each pick a workout and hand it to verifyTrainingStart, which emits a NextWorkout effect naming
 * the training to start. DismissWorkouts reads only the cache, so it does nothing until a fetch
 * has succeeded.
 */
package com.quararo.train.workouts

import androidx.lifecycle.viewModelScope
import app.model.Workout
import app.workout.WorkoutItem
import app.workout.WorkoutsUseCase
import com.velvevia.library.core.base.ViewModelBase
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class WorkoutsViewModel(private val repository: WorkoutsUseCase) : ViewModelBase<WorkoutsEvent>() {
    /**
     * Replaced on each successful fetch; a failed fetch leaves the previous list in place.
     */
    private var workouts = listOf<Workout>()

    override fun onAction(action: WorkoutsEvent) {
        when (action) {
            is WorkoutsEvent.ObserveWorkouts -> {
                viewModelScope.launch {
                    try {
                        val workoutEntities = withContext(repository.ioDispatcher) { repository.fetchWorkouts() }
                        this@WorkoutsViewModel.workouts = workoutEntities

                        val domainWorkouts = workouts.map { workout ->
                            WorkoutItem(
                                id = workout.id,
                                title = workout.title,
                                scheduledDate = workout.time,
                                trainings = workout.trainings,
                                duration = workout.totalDuration,
                                calendarEnabled = workout.isCompleted,
                                notificationsEnabled = workout.isInRoutine
                            )
                        }

                        setState(WorkoutsState.WorkoutsFetched(domainWorkouts))
                    } catch (e: Exception) {
                        // Failures are only logged, and no state is emitted.
                        Timber.e(e, "Error fetching workouts")
                    }
                }
            }

            is WorkoutsEvent.DismissWorkouts -> {
                // Pick the workout whose scheduled time of day is closest to now
                val latestWorkout = when {
                    // An empty cache gives null, so no effect is sent.
                    workouts.isEmpty() -> null
                    workouts.size == 1 -> workouts.first()
                    else -> {
                        val calendarNow = Calendar.getInstance()
                        val calendarTemp = Calendar.getInstance()

                        // Each workout's time of day is placed on today's date and compared with
                        // now. At 18:00, workouts at 17:30 and 19:00 score 30 and 60 minutes, so
                        // 17:30 is chosen. One Calendar is reused for every workout, which works
                        // because each pass overwrites its time first.
                        workouts.minByOrNull { workout ->
                            calendarTemp.time = workout.time
                            calendarTemp.set(Calendar.YEAR, calendarNow.get(Calendar.YEAR))
                            calendarTemp.set(Calendar.MONTH, calendarNow.get(Calendar.MONTH))
                            calendarTemp.set(Calendar.DAY_OF_MONTH, calendarNow.get(Calendar.DAY_OF_MONTH))
                            kotlin.math.abs(calendarTemp.timeInMillis - calendarNow.timeInMillis)
                        }
                    }
                }

                latestWorkout?.let {
                    verifyTrainingStart(it)
                }
            }

            is WorkoutsEvent.VerifyStartingTraining -> verifyTrainingStart(action.workout)
        }
    }

    private fun verifyTrainingStart(workout: Workout) {
        // first throws when nothing matches or the list is empty; the catch logs it and no effect
        // is sent.
        try {
            val trainings = workout.trainings

            // This is the first completed training in list order, not the most recent one.
            val completedTraining = trainings.firstOrNull { training ->
                training.training.isCompleted
            }

            val completedTrainingDate = completedTraining?.event?.date

            // A completion within the last 24 hours (86,400,000 ms) moves on to the first
            // unfinished training. Otherwise, including when nothing is completed or there is no
            // event date, it starts from the first training.
            val nextTraining = when {
                completedTrainingDate != null &&
                        completedTrainingDate.time > (System.currentTimeMillis() - 24 * 60 * 60 * 1000) -> {
                    trainings.first { !it.training.isCompleted }
                }

                else -> {
                    trainings.first()
                }
            }

            sendEffect(WorkoutsAction.NextWorkout(workout, nextTraining.training))
        } catch (e: Exception) {
            Timber.e(e, "Error verifying training start")
        }
    }
}
