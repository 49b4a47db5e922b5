package quaravex

import app.datasource.TrainingDataSource
import app.datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.model.TrainingCategory

class QuaraVexUseCase(
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: AppDataStore,
    private val trainingDataSource: TrainingDataSource,
) {

    /**
     * Each call switches to ioDispatcher, so callers may use these from any coroutine context.
     */
    suspend fun fetchSelfGuidedTrainings() = withContext(ioDispatcher) {
        trainingDataSource.fetchByCategory(TrainingCategory.SELF_GUIDED_TRAINING)
    }

    suspend fun fetchDefaultQuaraVex() = withContext(ioDispatcher) {
        dataStore.getDefaultQuaraVex()
    }

    suspend fun saveDefaultQuaraVex(duration: Int) {
        withContext(ioDispatcher) {
            dataStore.setDefaultQuaraVex(duration)
        }
    }
}
