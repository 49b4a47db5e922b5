package app.workout

import app.datasource.WorkoutDataSource
import app.datasource.WorkoutEventDataSource
import app.model.Workout
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The workouts list's data: all workouts, ordered by time of day, with each training's completion
 * taken from the workout events.
 */
class WorkoutsUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val workoutDataSource: WorkoutDataSource,
    val workoutEventDataSource: WorkoutEventDataSource
) {
    /**
     * The time of day of [date] in milliseconds since midnight, so workouts sort by the hour they
     * are scheduled for, whatever day they were created on.
     */
    fun dateSortKey(date: Date): Long {
        val calendar = Calendar.getInstance().apply { time = date }
        // Long arithmetic from the first step, in the device zone, e.g. 18:05:30.250 gives
        // ((18×60+5)×60+30)×1000+250 = 65130250.
        return ((calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE)) * 60L +
            calendar.get(Calendar.SECOND)) * 1000L + calendar.get(Calendar.MILLISECOND)
    }

    /**
     * Runs on ioDispatcher, so the data-source reads stay off the caller's thread.
     */
    suspend fun fetchWorkouts(): List<Workout> = withContext(ioDispatcher) { FetchWorkoutsSuspend(this@WorkoutsUseCase)() }
}
