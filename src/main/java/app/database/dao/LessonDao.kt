package app.database.dao

import app.data.entity.LessonDetailsEntity
import app.data.entity.LessonEntity

/**
 * Lessons of days. Inserting a lesson whose identifier exists replaces it; the look-ups return
 * null for an unknown id. (Day rows are written and read through [DayDao].)
 */
interface LessonDao {
    suspend fun insert(lesson: LessonEntity)

    suspend fun getLessonById(contentIdentifier: String): LessonEntity?

    suspend fun getLessonDetailsByDayId(dayId: Long): LessonDetailsEntity?

    /**
     * Lessons whose title contains [title], paged by offset and limit.
     */
    suspend fun searchTrainings(title: String, offset: Int, limit: Int): List<LessonEntity>
}
