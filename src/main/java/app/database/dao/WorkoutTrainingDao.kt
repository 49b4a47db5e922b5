/*
 * Room DAO for workout_training rows. Its deleteAndInsertAll replaces a workout's rows: it deletes
 * them, then inserts each given item in list order.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.WorkoutTrainingEntity

@Dao
interface WorkoutTrainingDao {
    /**
     * The default conflict strategy is ABORT, so inserting a row that clashes on a unique key
     * throws.
     */
    @Insert
    suspend fun insert(item: WorkoutTrainingEntity)

    @Query("DELETE FROM workout_training WHERE workout_id = :workoutId")
    suspend fun deleteByWorkoutId(workoutId: Long)

    @Transaction
    suspend fun deleteAndInsertAll(workoutId: Long, items: ArrayList<WorkoutTrainingEntity>) {
        deleteByWorkoutId(workoutId)
        items.forEach { insert(it) }
    }
}
