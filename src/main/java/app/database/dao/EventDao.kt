/*
 * Declares the event table's Room operations, which EventDaoImpl implements; inserts replace a
 * conflicting row, and deletes key on lesson_id or training_id.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.EventEntity

@Dao
interface EventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvent(event: EventEntity): Long

    @Query("SELECT DISTINCT training_id FROM event WHERE training_id IN (:trainingIds)")
    suspend fun getTrainingIdsIn(trainingIds: ArrayList<String>): List<String>

    @Query("SELECT * FROM event")
    suspend fun getAllEvents(): List<EventEntity>

    /**
     * At most three events with a non-null training_id come back, and SQLite chooses which, since
     * there is no ORDER BY.
     */
    @Query("SELECT * FROM event WHERE training_id IS NOT NULL LIMIT 3")
    suspend fun getEventsWithTraining(): List<EventEntity>

    @Query("DELETE FROM event WHERE lesson_id = :lessonId")
    suspend fun deleteEventsByLesson(lessonId: String)

    @Query("DELETE FROM event WHERE training_id = :trainingId")
    suspend fun deleteEventsByTraining(trainingId: String)
}
