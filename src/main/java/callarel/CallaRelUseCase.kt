package callarel

import app.datasource.DayDataSource
import app.datasource.TrainingDataSource
import app.datastore.AppDataStore
import io.branch.referral.Branch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject

class CallaRelUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val dayDataSource: DayDataSource,
    val dataStore: AppDataStore,
    val trainingDataSource: TrainingDataSource
) {
    /**
     * Blocks an IO thread for at most 2.5 seconds (Branch's own wait), then reads session params
     * whether or not initialisation finished.
     */
    suspend fun fetchReferringParams(): JSONObject = withContext(ioDispatcher) {
        Branch.getInstance().latestReferringParamsSync ?: JSONObject()
    }
}
