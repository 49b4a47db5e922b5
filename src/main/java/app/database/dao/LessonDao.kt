package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.DayEntity

/**
 * Inserting a day whose id exists replaces it; getDayById returns null for an unknown id.
 */
@Dao
interface LessonDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDay(day: DayEntity)

    @Query("SELECT * FROM day WHERE id = :dayId")
    suspend fun getDayById(dayId: Long): DayEntity?
}
