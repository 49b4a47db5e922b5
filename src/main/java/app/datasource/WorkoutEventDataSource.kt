package app.datasource

import app.model.WorkoutEvent

/**
 * Events link a training to a workout by its local id.
 */
interface WorkoutEventDataSource {
    suspend fun deleteById(eventId: Long)
    /** Deletes every event of the workout (resets its progress). */
    suspend fun deleteByWorkoutId(workoutId: Long)
    suspend fun insert(event: WorkoutEvent)
    /**
     * Returns null when no event matches both ids.
     */
    suspend fun fetchByWorkoutAndTrainingId(localWorkoutId: Long, trainingId: String): WorkoutEvent?
    suspend fun fetchByWorkoutId(localWorkoutId: Long): List<WorkoutEvent>
}
