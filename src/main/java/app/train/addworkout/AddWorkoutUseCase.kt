/*
 * Bundles the IO dispatcher with the workout, day and app data stores that the add-workout suspend
 * extensions use.
 */
package app.train.addworkout

import app.datasource.DayDataSource
import app.datasource.WorkoutDataSource
import app.datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher

class AddWorkoutUseCase(
  val ioDispatcher: CoroutineDispatcher,
  val workoutDataSource: WorkoutDataSource,
  val dayDataSource: DayDataSource,
  val appDataStore: AppDataStore
)
