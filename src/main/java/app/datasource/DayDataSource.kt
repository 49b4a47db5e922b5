/*
 * Loads Day records singly by training, id or module id, or as offset/limit pages, optionally
 * limited to favorites or one category.
 */
package app.datasource

import com.library.data.model.Day

interface DayDataSource {
    suspend fun fetchByTrainingLesson(trainingId: String): Day
    suspend fun fetchAllPaged(offset: Int, limit: Int): List<Day>
    suspend fun fetchById(id: Long): Day?
    suspend fun fetchAllByFavorites(offset: Int, limit: Int): List<Day>
    suspend fun fetchAllByCategoryPaged(categoryId: String, offset: Int, limit: Int): List<Day>
    suspend fun fetchByModuleId(moduleId: Long): Day
}
