package app.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.WorkoutEntity

@Dao
interface WorkoutDao {
    // Inserts the workout when no row with its id exists; otherwise handles the existing row and returns the id.
    suspend fun insertOrUpdate(workout: WorkoutEntity): Long {
        val id = workout.id
        val count = getWorkoutCount(id)
        if (count == null) return updateWorkout(workout)
        deleteWorkout(workout)
        return workout.id
    }

    @Query("SELECT * FROM workout")
    suspend fun getAllWorkouts(): List<WorkoutEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateWorkout(workout: WorkoutEntity): Long

    /**
     * Returns the whole row or null; the result is only tested for null.
     */
    @Query("SELECT * FROM workout WHERE ID = :id")
    suspend fun getWorkoutCount(id: Long): WorkoutEntity?

    @Query("SELECT * FROM workout WHERE id = :id")
    suspend fun getWorkoutByIdOrNull(id: Long): WorkoutEntity?

    @Query("SELECT * FROM workout WHERE ID = :id")
    suspend fun getWorkoutById(id: Long): WorkoutEntity

    @Delete
    suspend fun deleteWorkout(workout: WorkoutEntity)
}
