/*
 * Keeps the DAOs the content sync writes through and saves which categories each training belongs
 * to.
 */
package app.datasource

import app.data.entity.TrainingCategoryEntity
import app.database.dao.AttachmentDao
import app.database.dao.CategoryDao
import app.database.dao.DailyChallengeDao
import app.database.dao.DayDao
import app.database.dao.LessonDao
import app.database.dao.ModuleDao
import app.database.dao.TrainingCategoryDao
import app.database.dao.TrainingDao

/**
 * Owner of the content sync [fetchModulesApi]: the DAOs it writes through, and the training-category
 * links it saves per training.
 */
class ModuleDataSourceImpl(
    val categoryDao: CategoryDao,
    val moduleDao: ModuleDao,
    val dayDao: DayDao,
    val lessonDao: LessonDao,
    val dailyChallengeDao: DailyChallengeDao,
    val attachmentDao: AttachmentDao,
    val trainingDao: TrainingDao,
    private val trainingCategoryDao: TrainingCategoryDao,
) {
    /**
     * Inserts one training-category link per category id, each pairing that id with
     * trainingIdentifier. A null or empty list saves nothing, and a repeated id is passed to the
     * DAO once per occurrence.
     */
    suspend fun saveCategories(categoryResponses: List<String>?, trainingIdentifier: String) {
        categoryResponses?.forEach { categoryId ->
            trainingCategoryDao.insertTrainingWithCategory(
                TrainingCategoryEntity(categoryId = categoryId, trainingId = trainingIdentifier)
            )
        }
    }
}
