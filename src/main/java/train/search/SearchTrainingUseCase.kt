package train.search

import app.database.dao.TrainingDao
import app.database.dao.LessonDao
import app.database.dao.DayDao
import app.datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the dispatcher, the DAOs and the data store that search code takes from one place.
 */
class SearchTrainingUseCase(

    val ioDispatcher: CoroutineDispatcher,
    val trainingDao: TrainingDao,
    val lessonDao: LessonDao,
    val dayDao: DayDao,
    val dataStore: AppDataStore
) {
    /**
     * Each call runs a new SearchTrainingsAndLessonsCoroutine with this use case's DAOs and
     * dispatcher.
     */
    suspend fun loadPage(title: String, offset: Int, limit: Int): List<TrainingItem> =
        SearchTrainingsAndLessonsCoroutine(this, title, offset, limit)()
}

/** The search use case under the name the search coroutine takes it by. */
typealias SearchTrainingRepository = SearchTrainingUseCase
