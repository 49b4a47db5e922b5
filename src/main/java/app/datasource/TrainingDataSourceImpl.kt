/*
 * Reads trainings from the training DAO and maps each entity to a Training: full trainings by
 * category code or by a single identifier, and summaries for a list of ids.
 */
package app.datasource

import app.database.dao.TrainingDao
import app.model.Training
import app.model.TrainingCategory
import callarel.toTraining
import callarel.toTrainingSummary

class TrainingDataSourceImpl(private val trainingDao: TrainingDao) : TrainingDataSource {
    override suspend fun fetchByCategory(category: TrainingCategory): List<Training> {
        val trainings = trainingDao.getTrainingsByCategory(category.code)
        return trainings.map { it.toTraining() }
    }

    override suspend fun fetchTrainingById(id: String): Training? {
        // Looks the training up by its identifier; null when there is none.
        val training = trainingDao.getTrainingByIdentifier(id)
        return training?.toTraining()
    }

    override suspend fun fetchTrainingsById(ids: List<String?>): List<Training> {
        val trainings = mutableListOf<Training>()
        ids.forEach {
            // A null id becomes the text "null" through toString; ids with no entity are skipped,
            // and the results keep the input order.
            val training = trainingDao.getTrainingEntity(it.toString())?.toTrainingSummary()
            if (training != null) {
               trainings.add(training)
            }
        }
        return trainings
    }

}
