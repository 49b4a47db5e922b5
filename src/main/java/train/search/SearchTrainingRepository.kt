/*
 * Holds a coroutine dispatcher, training, lesson and day data-access objects and the app data
 * store as public properties, with no behavior.
 */
package train.search

import app.database.dao.TrainingDao
import app.database.dao.TrainingDao2
import app.database.dao.DayQueries
import app.datastore.AppDataStore
import kotlinx.coroutines.CoroutineDispatcher

class SearchTrainingRepository(

    val ioDispatcher: CoroutineDispatcher,
    val trainingDao: TrainingDao,
    val lessonDao: TrainingDao2,
    val dayDao: DayQueries,
    val dataStore: AppDataStore
)
