/*
 * Contract for reading trainings by category, by one id, or by several ids.
 */
package app.datasource

import app.model.Training
import app.model.TrainingCategory

interface TrainingDataSource {
    suspend fun fetchByCategory(category: TrainingCategory): List<Training>
    suspend fun fetchTrainingById(id: String): Training?
    suspend fun fetchTrainingsById(ids: List<String?>): List<Training>
}
