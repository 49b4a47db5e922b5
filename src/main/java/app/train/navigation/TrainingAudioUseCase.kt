package app.train.navigation

import app.crash.BaseApplication
import app.datasource.DayDao
import app.datasource.DayDataSource
import app.datasource.EventDataSource
import app.datasource.ModuleDataSource
import app.datasource.TrainingDataSource
import app.datasource.WorkoutDataSource
import app.datasource.WorkoutEventDataSource
import app.datastore.AppDataStore
import app.datastore.AppDataStore2
import app.library.LibraryRepository
import app.review.InAppReviewManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Groups the data sources the training audio screen reads from and writes to. Its public calls run
 * their work on ioDispatcher, so callers can invoke them from the main thread.
 */
class TrainingAudioUseCase(
    private val appScope: BaseApplication?,
    val ioDispatcher: CoroutineDispatcher,
    private val eventDataSource: EventDataSource,
    private val moduleDataSource: ModuleDataSource,
    private val dayDataSource: DayDataSource,
    private val favoriteDataSource: DayDao,
    private val notificationDataStore: AppDataStore2,
    private val repository: LibraryRepository,
    private val inAppReviewManager: InAppReviewManager,
    private val appDataStore: AppDataStore,
    private val workoutDataSource: WorkoutDataSource,
    private val workoutEventDataSource: WorkoutEventDataSource,
    private val trainingDataSource: TrainingDataSource
) {

    /**
     * A null reference goes straight to the data source, which decides what an absent reference
     * returns.
     */
    suspend fun fetchTrainingByReference(reference: String?) =
        withContext(ioDispatcher) {
            trainingDataSource.fetchTrainingByReference(reference)
        }

    suspend fun requestReview(): Task<ReviewInfo> {
        // Only obtaining and starting the review request moves to the IO dispatcher. The Task is
        // returned as is, and callers wait for or listen to its result themselves.
        val result = withContext(ioDispatcher) {
            inAppReviewManager.getDappReviewManager().requestReviewFlow()
        }
        return result
    }
}
