/*
 * Contract for storing, fetching, listing and deleting workouts by numeric id.
 */
package app.datasource

import app.model.Workout

interface WorkoutDataSource {
    suspend fun insertOrUpdate(workout: Workout)
    suspend fun fetchWorkoutById(workoutId: Long):  Workout?
    suspend fun deleteWorkoutById(workoutId: Long)
    suspend fun fetchAll(): List<Workout>
}
