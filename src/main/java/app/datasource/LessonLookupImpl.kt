/*
 * Turns the first training stored for a category into a Lesson, or gives null when there is none.
 */
package app.datasource

import app.database.dao.TrainingDao
import com.library.data.model.Lesson

class LessonLookupImpl(private val lessonDao: TrainingDao) : LessonLookup {
    override suspend fun getLesson(categoryIdentifier: String): Lesson? {
        // The inner return leaves getLesson itself, so a first entity without a dayId gives null
        // and later entities are not tried.
        return lessonDao.getTrainingsByCategory(categoryIdentifier).firstOrNull()?.let { lessonEntity ->
            Lesson(
                lessonEntity.contentIdentifier,
                lessonEntity.audioFileIdentifier,
                lessonEntity.contentTitle,
                lessonEntity.duration,
                lessonEntity.dayId ?: return null,
            )
        }
    }
}
