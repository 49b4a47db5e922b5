/*
 * Inserts or updates a workout, running on the IO dispatcher.
 */
package app.train.addworkout

import app.model.Workout
import kotlinx.coroutines.withContext

suspend fun AddWorkoutUseCase.addWorkout(workout: Workout) {
  withContext(ioDispatcher) { workoutDataSource.insertOrUpdate(workout) }
}
