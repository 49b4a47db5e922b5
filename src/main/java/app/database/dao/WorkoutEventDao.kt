package app.database.dao

import app.data.entity.WorkoutEventEntity

/**
 * Completed trainings of workouts. An entity with id 0 gets a new id on insert.
 */
interface WorkoutEventDao {
    suspend fun insert(entity: WorkoutEventEntity): Any?

    suspend fun update(entity: WorkoutEventEntity)

    /**
     * Null when the workout has no event for this training.
     */
    suspend fun getByWorkoutAndTraining(workoutId: Long, trainingId: String): WorkoutEventEntity?

    suspend fun getByWorkoutAndTrainingId(workoutId: Long, trainingId: String): WorkoutEventEntity? =
        getByWorkoutAndTraining(workoutId, trainingId)

    suspend fun deleteById(id: Long)

    /**
     * Deletes every event of the workout (resets its progress).
     */
    suspend fun deleteByWorkoutId(workoutId: Long)

    suspend fun getByWorkoutId(workoutId: Long): List<WorkoutEventEntity>
}
