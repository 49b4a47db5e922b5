package callarel

import app.datasource.DayDataSource
import app.datasource.TrainingDataSource
import app.datastore.AppDataStore
import S5.e_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class CallaRelUseCase(
    val ioDispatcher: CoroutineDispatcher,
    val dayDataSource: DayDataSource,
    val dataStore: AppDataStore,
    val trainingDataSource: TrainingDataSource
) {
    /**
     * Blocks an IO thread for at most 2.5 seconds, then reads session params whether or not
     * initialisation finished.
     */
    suspend fun fetchReferringParams(): JSONObject = withContext(ioDispatcher) {
        val instance = e_2.k()
        val countDownLatch = CountDownLatch(1)
        instance.k = countDownLatch
        try {
            // Skips the wait when the instance is already initialised.
            if (instance.i != e_2.f_2.INITIALISED) {
                // The timeout result is ignored, so a late initialisation still falls through to
                // reading params.
                countDownLatch.await(2500L, TimeUnit.MILLISECONDS)
            }
        } catch (ignored: InterruptedException) {
        }
        val parseSessionParams =
            e_2.d(instance.b.j("bnc_session_params"))
        // Cleared after reading so the instance holds no latch once this call returns.
        instance.k = null
        parseSessionParams
    }
}
