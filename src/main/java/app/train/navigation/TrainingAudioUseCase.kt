/*
 * Gathers the data sources, data stores, repository and review manager that the training audio
 * screen needs, and exposes them as suspend operations. Most operations hand the use case itself
 * to a helper coroutine function or callable object, which can then reach its internal fields. The
 * rest query the app data store, the training source or the review manager directly. The
 * ioDispatcher is public, so callers can move their own storage work onto it.
 */
package app.train.navigation

import android.net.Uri
import app.crash.BaseApplication
import app.model.DailyChallengeNotification
import app.model.Workout
import com.library.data.model.Day
import com.library.data.model.Module
import app.datasource.DayDao
import app.datasource.DayDataSource
import app.datasource.EventDataSource
import app.datasource.LibraryDataSource
import app.datasource.TrainingDataSource
import app.datasource.WorkoutDataSource
import app.datasource.WorkoutEventDataSource
import app.datastore.AppDataStore
import app.datastore.AppDataStore2
import app.repository.LibraryRepository
import app.review.InAppReviewManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TrainingAudioUseCase(
    internal val appScope: BaseApplication?,
    val ioDispatcher: CoroutineDispatcher,
    internal val eventDataSource: EventDataSource,
    internal val moduleDataSource: LibraryDataSource,
    internal val dayDataSource: DayDataSource,
    internal val favoriteDataSource: DayDao,
    internal val notificationDataStore: AppDataStore2,
    internal val repository: LibraryRepository,
    private val inAppReviewManager: InAppReviewManager,
    internal val appDataStore: AppDataStore,
    internal val workoutDataSource: WorkoutDataSource,
    internal val workoutEventDataSource: WorkoutEventDataSource,
    internal val trainingDataSource: TrainingDataSource
) {

    /** The stored subscription status. */
    suspend fun syncSubscription(): Boolean = IsSubscriptionActiveCoroutine(this)()

    /** Bumps the count of trainings completed while subscribed. */
    suspend fun syncModulesAndNews() = IncrementCompletedCountCoroutine(this)()

    /** Stores a completed event under the training, lesson or self-guided id. */
    suspend fun recordEvent(isSelfGuided: Boolean, id: String, isLesson: Boolean) =
        createEventCoroutine(isSelfGuided, this, id, isLesson)

    suspend fun fetchNextTrainingDay(dayId: Long): Day? = fetchNextTrainingDayCoroutine(dayId, this)

    /** Subscribed, or in gift mode: the same unlock as the module view's days. */
    suspend fun hasPremiumAccess(): Boolean =
        appDataStore.getSubscriptionStatus() || appDataStore.getGiftModeStatus()

    /**
     * The non-null assertion turns a null module into a NullPointerException thrown to the caller,
     * so callers get either a Module or an exception.
     */
    suspend fun fetchModule(moduleId: Long): Module = fetchModuleCoroutine(this, moduleId)!!

    suspend fun getDailyChallengesNotificationSettings(): DailyChallengeNotification =
        fetchDailyChallengeNotificationSettingsCoroutine(this)

    suspend fun getTrainings(workoutId: Long): Workout? = FetchWorkoutCoroutine(this, workoutId)()

    suspend fun incrementInAppReviewCount() = IncrementReviewCountCoroutine(this)()

    /** The local file of the audio, downloaded once when it is not there yet. */
    suspend fun fetchAudio(audioFileIdentifier: String): Uri =
        FetchTrainingFileCoroutine(this, audioFileIdentifier)()

    /**
     * Runs the lookup on the IO dispatcher; the result type is whatever the training source
     * returns.
     */
    suspend fun fetchTrainingByReference(reference: String) =
        withContext(ioDispatcher) {
            trainingDataSource.fetchTrainingById(reference)
        }

    /**
     * Only obtaining the review flow Task is moved to the IO dispatcher. The Task itself is
     * returned without being awaited, so the caller must wait for it to complete.
     */
    suspend fun requestReview(): Task<ReviewInfo> {
        val result = withContext(ioDispatcher) {
            inAppReviewManager.getDappReviewManager().requestReviewFlow()
        }
        return result
    }
}
