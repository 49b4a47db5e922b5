/*
 * Loads every workout, sorts them with WorkoutDateComparator using the use case's date sort key,
 * and then marks each training as completed or not by looking up a stored event for that workout
 * and training.
 */
package app.workout

import app.model.Workout

class FetchWorkoutsSuspend(
    private val workoutsUseCase: WorkoutsUseCase
) {

    suspend operator fun invoke(): List<Workout> {
        return workoutsUseCase.workoutDataSource.fetchAll().sortedWith(
            WorkoutDateComparator(workoutsUseCase)
        ).onEach { workout ->
            // A training counts as completed when an event is stored for it in this workout.
            workout.trainings.map { workoutTraining ->
                val trainingEvent = workoutsUseCase.workoutEventDataSource.fetchByWorkoutAndTrainingId(
                    workout.id,
                    workoutTraining.training.contentIdentifier
                )
                // One lookup per training. A null event means not completed. The event is also
                // stored on the training, so later readers can get it without fetching again.
                workoutTraining.training.isCompleted = trainingEvent != null
                workoutTraining.event = trainingEvent
            }
        }.toList()
    }
}
