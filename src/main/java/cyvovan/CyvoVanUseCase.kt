/*
 * Groups the workout-complete data operations behind one class. Each public suspend function
 * switches context with withContext and delegates to an internal extension in this package that
 * calls a single data source. Callers may therefore call them from the main thread: the calling
 * coroutine suspends until the work finishes, then receives the result or the thrown exception.
 */
package cyvovan

import app.datasource.DayDao
import app.datasource.WorkoutDataSource
import app.datasource.WorkoutEventDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import data.FeatureRepository

// Every operation runs on ioDispatcher.
class CyvoVanUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val workoutEventDataSource: WorkoutEventDataSource,
    val workoutDataSource: WorkoutDataSource,
    val meditationDataSource: FeatureRepository,
    val favoriteDataSource: DayDao,
) {
    /**
     * The return type is inferred from the extension, so it matches whatever fetchAll returns.
     */
    suspend fun fetchWorkouts() = withContext(ioDispatcher) {
        fetchWorkoutsSuspend()
    }

    suspend fun fetchWorkoutEvents(workoutId: Long) = withContext(ioDispatcher) {
        fetchWorkoutEventsSuspend(workoutId)
    }

    suspend fun fetchMeditationStreak() = withContext(ioDispatcher) {
        fetchMeditationStreakSuspend()
    }

    suspend fun deleteWorkoutEvents(workoutId: Long) = withContext(ioDispatcher) {
        deleteWorkoutEventsSuspend(workoutId)
    }

    suspend fun addFavorite(workoutId: Long) = withContext(ioDispatcher) {
        addFavoriteSuspend(workoutId)
    }

    suspend fun deleteFavorite(workoutId: Long) = withContext(ioDispatcher) {
        deleteFavoriteSuspend(workoutId)
    }
}
