package app.home.callbacks

import android.content.Context
import app.datasource.DailyChallengeDataSource
import app.datasource.DailyChallengeEventDataSource
import app.datasource.EventDataSource
import app.datasource.LibraryDataSource
import app.datasource.PodcastDataSource
import app.datastore.AppDataStore
import app.model.DailyChallenge
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the dependencies that the extension functions in this package read; its members are the home
 * screen's names for some of those functions.
 */
class FetchTrainingCategoriesContinuation(
    val ioDispatcher: CoroutineDispatcher,
    val context: Context,
    val moshi: Moshi,
    val moduleDataSource: LibraryDataSource,
    val eventsDataSource: EventDataSource,
    val dataStore: AppDataStore,
    val podcastDataSource: PodcastDataSource,
    val dailyChallengeDataSource: DailyChallengeDataSource,
    val dailyChallengeEventDataSource: DailyChallengeEventDataSource
) {
    val dispatcher get() = ioDispatcher

    suspend fun dailyChallenge() = fetchDailyChallenge()

    suspend fun dailyQuote() = fetchDailyQuote()

    suspend fun filterTrainingNames(trainingContentIds: List<String>) = fetchEventsByTrainings(ArrayList<Any>(trainingContentIds)) as List<*>

    suspend fun subscriptionInternal() = isComplementarySubscriptionEnabled()

    suspend fun hasAppOrigin() = showDailyChallengeCompletedPrompt()

    suspend fun syncTransaction(dailyChallenge: DailyChallenge) = updateDailyChallenge(dailyChallenge)

    suspend fun disableChallengePrompt() = disableDailyChallengeCompletedPrompt()

    suspend fun hasObsaVioPrompted() = showDisplayObsaVioPrompt()
}
