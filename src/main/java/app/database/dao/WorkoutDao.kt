package app.database.dao

import app.data.entity.TrainingEntity
import app.data.entity.Workout

interface WorkoutDao {
    /**
     * Inserts the workout when no row with its id exists (id 0 gets a new id); otherwise updates
     * that row in place. Returns the workout's id.
     */
    suspend fun insertOrUpdate(workout: Workout): Long {
        val count = getWorkoutCount(workout.workoutId)
        if (count == 0) return insertWorkout(workout)
        updateWorkout(workout)
        return workout.workoutId
    }

    /**
     * Every workout with its trainings in position order.
     */
    suspend fun getAllWorkouts(): Map<Workout, List<TrainingEntity>>

    suspend fun insertWorkout(workout: Workout): Long

    suspend fun updateWorkout(workout: Workout)

    /**
     * Number of workout rows with this id (0 or 1).
     */
    suspend fun getWorkoutCount(workoutId: Long): Int

    /**
     * The workout with its trainings; empty when no workout has this id.
     */
    suspend fun getWorkoutById(workoutId: Long): Map<Workout, List<TrainingEntity>>

    /**
     * Deletes the workout; its trainings links and events go with it (cascade).
     */
    suspend fun deleteWorkoutById(workoutId: Long)
}
