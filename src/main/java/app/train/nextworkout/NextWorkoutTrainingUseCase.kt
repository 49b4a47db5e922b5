package app.train.nextworkout

import app.datasource.DayDao
import app.datasource.WorkoutEventDataSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Use-case for retrieving and managing the next workout training data.
 *
 * Coordinates between different data sources to fetch workout events
 * and handle favorite training operations.
 *
 * @property ioDispatcher The dispatcher for IO operations.
 * @property workoutEventDataSource Data source for workout events.
 * @property favoriteDataSource Data source for managing favorites.
 */
class NextWorkoutTrainingUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val workoutEventDataSource: WorkoutEventDataSource,
    val favoriteDataSource: DayDao,
)
