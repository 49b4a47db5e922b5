/*
 * Runs the default-duration read and write and the self-guided training fetch on the I/O
 * dispatcher, so callers on any dispatcher can suspend on them. The load and save names delegate
 * straight to the same calls.
 */
package quaravex

import app.datasource.TrainingDataSource
import app.datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.model.TrainingCategory

class QuaraVexUseCase(
    val ioDispatcher: CoroutineDispatcher,
    private val dataStore: AppDataStore,
    private val trainingDataSource: TrainingDataSource,
) {

    suspend fun fetchSelfGuidedTrainings() = withContext(ioDispatcher) {
        trainingDataSource.fetchByCategory(TrainingCategory.SELF_GUIDED_TRAINING)
    }

    suspend fun fetchDefaultQuaraVex() = withContext(ioDispatcher) {
        dataStore.getDefaultQuaraVex()
    }

    // The names the view model gives the two reads and the write.
    suspend fun loadDefaultTime() = fetchDefaultQuaraVex()
    suspend fun loadTrainings() = fetchSelfGuidedTrainings()
    suspend fun saveDefaultTime(minutes: Int) = saveDefaultQuaraVex(minutes)

    /**
     * Suspends until the store write returns and yields no value.
     */
    suspend fun saveDefaultQuaraVex(duration: Int) {
        withContext(ioDispatcher) {
            dataStore.setDefaultQuaraVex(duration)
        }
    }
}
