package app.home.callbacks

import android.content.Context
import app.datasource.DailyChallengeDataSource
import app.datasource.DailyChallengeEventDataSource
import app.datasource.EventDataSource
import app.datasource.LibraryDataSource
import app.datasource.PodcastDataSource
import app.datastore.AppDataStore
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the dependencies that the extension functions in this package read; the class has no
 * behaviour of its own.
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
)
