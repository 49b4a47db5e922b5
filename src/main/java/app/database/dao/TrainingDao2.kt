/*
 * Declares Room queries over the training table plus a replacing lesson insert. Reads return null
 * or an empty list when nothing matches. searchTrainings does a substring match on content_title,
 * ordered by title, so limit 20 with offset 40 gives results 41 to 60. The characters % and _ in
 * the title act as LIKE wildcards.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.entity.LessonEntity
import app.data.entity.TrainingDetailsEntity
import app.data.entity.TrainingEntity

@Dao
interface TrainingDao2 {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLesson(lesson: LessonEntity)

    @Query("SELECT * FROM training WHERE content_identifier = :identifier")
    suspend fun getTrainingByIdentifier(identifier: String): TrainingDetailsEntity?

    @Query("SELECT * FROM training WHERE training_category == :trainingCategory")
    suspend fun trainingsByCategory(trainingCategory: String): List<TrainingEntity>

    @Query("SELECT * FROM training WHERE day_id = :dayId")
    suspend fun getTrainingsByDayId(dayId: Long): List<TrainingDetailsEntity>

    @Query("SELECT * FROM training WHERE content_title LIKE '%' || :title || '%' ORDER BY content_title LIMIT :limit OFFSET :offset")
    suspend fun searchTrainings(title: String, limit: Int, offset: Int): List<TrainingEntity>
}
