package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.WorkoutEvent
import app.data.entity.WorkoutEventEntity

/**
 * Completed trainings of workouts. An entity with id 0 gets a new id on insert.
 */
@Dao
interface WorkoutEventDao {

    @Query("SELECT * FROM workout_event WHERE workout_id = :workoutId AND training_id = :trainingId")
    suspend fun getEventForTraining(workoutId: Long, trainingId: String): WorkoutEvent?


    @Query("SELECT * FROM workout_event WHERE workout_id = :workoutId")
    suspend fun getEventByWorkout(workoutId: Long): WorkoutEvent?

    @Query("DELETE FROM workout_event WHERE workout_id = :workoutId")
    suspend fun deleteEventsForWorkout(workoutId: Long)

    /**
     * A conflicting insert throws instead of replacing, which is why insertOrUpdate looks up the
     * event first.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertEvent(event: WorkoutEvent)

    @androidx.room.Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateEvent(event: WorkoutEvent)

    // An existing event for the same workout and training keeps its id and is updated in place.
    @Transaction
    suspend fun insertOrUpdate(event: WorkoutEvent) {
        // The lookup and the write share one transaction, so the check and the write are applied
        // together.
        val existing = getEventForTraining(event.workoutId, event.trainingId)
        if (existing != null) {
            // Only dateCompleted changes. trainingId and workoutId already match the found row.
            val updated = WorkoutEvent(
                id = existing.id,
                dateCompleted = event.dateCompleted,
                trainingId = event.trainingId,
                workoutId = event.workoutId
            )
            updateEvent(updated)
        } else {
            insertEvent(event)
        }
    }

    // The members the hand-written implementation runs; the ones above go through them.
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
