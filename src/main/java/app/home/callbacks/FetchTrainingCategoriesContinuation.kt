/*
 * Holds the dispatcher, context, Moshi, data store and data sources that this package's extension
 * functions reach through their receiver. The home screen calls the member wrappers, and each one
 * forwards to one of those functions.
 */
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
    // The home screen's names for its dispatcher and for some of the functions of this package.
    val dispatcher get() = ioDispatcher

    suspend fun dailyChallenge() = fetchDailyChallenge()

    suspend fun dailyQuote() = fetchDailyQuote()

    /**
     * The ids are copied into an ArrayList<Any> to fit the parameter type, and the returned value
     * is cast to List<*>, which throws if it is not a list.
     */
    suspend fun filterTrainingNames(trainingContentIds: List<String>) = fetchEventsByTrainings(ArrayList<Any>(trainingContentIds)) as List<*>

    suspend fun subscriptionInternal() = isComplementarySubscriptionEnabled()

    suspend fun hasAppOrigin() = showDailyChallengeCompletedPrompt()

    suspend fun syncTransaction(dailyChallenge: DailyChallenge) = updateDailyChallenge(dailyChallenge)

    suspend fun disableChallengePrompt() = disableDailyChallengeCompletedPrompt()

    /**
     * Each call also bumps the stored prompt count and may disable the offer, so repeated calls
     * change the result.
     */
    suspend fun hasObsaVioPrompted() = showDisplayObsaVioPrompt()
}
