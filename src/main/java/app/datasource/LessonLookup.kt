package app.datasource

import com.library.data.model.Lesson

/** Finds the lesson of a training category. */
interface LessonLookup {
    /**
     * Null when no lesson is found for categoryIdentifier.
     */
    suspend fun getLesson(categoryIdentifier: String): Lesson?
}
