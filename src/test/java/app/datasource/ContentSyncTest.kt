package app.datasource

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.di.NetworkModule
import app.repository.RemoteDataSourceImpl
import com.library.data.api.adapter.CategoriesAdapter
import com.library.data.database.AppDatabase
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.ContentServer

/**
 * Content sync against the replacement content server, then the queries the screens run on what
 * was stored, and the faults issue 4 names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentSyncTest {
    private lateinit var server: ContentServer
    private lateinit var db: AppDatabase
    private lateinit var library: LibraryDataSourceImpl

    @Before
    fun setUp() {
        server = ContentServer.start(0)
        System.setProperty(NetworkModule.CONTENT_URL_PROPERTY, server.baseUrl())
        val context = RuntimeEnvironment.getApplication() as Context
        db = Room.databaseBuilder(context, AppDatabase::class.java, "test.db").allowMainThreadQueries().build()
        val network = NetworkModule()
        val moshi = Moshi.Builder().add(CategoriesAdapter()).build()
        val api = network.provideRemoteApi(network.provideRetrofit(network.provideOkHttpClient(), moshi))
        library = LibraryDataSourceImpl(
            RemoteDataSourceImpl(api), db, db.moduleDao(), db.newsDao(), db.trainingDao(), db.dayDao(),
            db.lessonDao(), db.attachmentDao(), db.dailyChallengeDao(), db.categoryDao(), db.trainingCategoryDao()
        )
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
        System.clearProperty(NetworkModule.CONTENT_URL_PROPERTY)
    }

    @Test
    fun syncStoresModulesAndTheFlowEmitsThem() = runBlocking {
        val emissions = library.getModulesFlow().toList()
        assertEquals(listOf(0, 2), emissions.map { it.size })
        val focus = emissions.last().first()
        assertEquals("Focus Basics", focus.title)
        assertEquals(listOf("focus-t1", "focus-t2"), focus.days.map { it.training!!.contentIdentifier })
        assertEquals("focus-t2", focus.days.first().training!!.nextTrainingId)
        assertEquals("focus-l1", focus.days.first().lesson!!.contentIdentifier)
        assertEquals("dc-1", focus.days.first().dailyChallenge!!.id)
        assertEquals("focus-notes.pdf", focus.days.first().attachment!!.fileName)
        assertEquals(listOf("Focus", "Calm"), CategoryDataSourceImpl(db.categoryDao()).fetchAll().map { it.name })
    }

    @Test
    fun queriesReturnWhatTheSyncStored() = runBlocking {
        library.fetchModulesAndNews()
        val days = DayDataSourceImpl(db, db.trainingDao(), db.lessonDao(), db.attachmentDao(), db.dayDao(), db.dailyChallengeDao())
        assertEquals(listOf(2L), days.fetchAllPaged(offset = 1, limit = 1).map { it.id })
        assertEquals(emptyList<Long>(), days.fetchAllByFavorites(offset = 0, limit = 10).map { it.id })
        db.favoriteDao().insertFavorite(app.data.entity.FavoriteEntity(0, 3))
        assertEquals(listOf(3L), days.fetchAllByFavorites(offset = 0, limit = 10).map { it.id })
        assertEquals(setOf(2L, 3L), days.fetchAllByCategoryPaged("calm", offset = 0, limit = 10).map { it.id }.toSet())
        assertEquals(1L, days.fetchByModuleId(1).id)
        assertEquals(2L, days.fetchByTrainingLesson("focus-t2").id)
        assertNull(days.fetchById(99))
        assertEquals("Calm Under Pressure", library.getModule(2)!!.title)
        assertTrue(db.moduleDao().getModulesForDay(3).isNotEmpty())

        val trainings = TrainingDataSourceImpl(db.trainingDao())
        assertEquals("Counting focus", trainings.fetchTrainingById("focus-t2")!!.contentTitle)
        assertNull(trainings.fetchTrainingById("none"))
        assertEquals(listOf("calm-t1"), trainings.fetchTrainingsById(listOf("calm-t1", "none")).map { it.contentIdentifier })

        val challenges = DailyChallengeEventDataSourceImpl(db)
        challenges.insertEvent("dc-1")
        assertEquals(listOf(true, false), challenges.fetchAll().map { it.isCompleted })
        challenges.deleteByChallengeId("dc-1")
        assertEquals(listOf(false, false), challenges.fetchAll().map { it.isCompleted })
        assertNull(DailyChallengeDataSourceImpl(db.dailyChallengeDao()).fetchById("none"))
    }

    @Test
    fun editingAWorkoutKeepsItAndResettingProgressDeletesItsEvents() = runBlocking {
        library.fetchModulesAndNews()
        val workouts = WorkoutDataSourceImpl(db.workoutDao(), db.workoutWithTrainingDao())
        val training = TrainingDataSourceImpl(db.trainingDao()).fetchTrainingById("focus-t1")!!
        val workout = app.model.Workout(0, "Morning", java.util.Date(0), listOf(app.model.WorkoutTraining(training, null)))
        workouts.insertOrUpdate(workout)
        val stored = workouts.fetchAll().single()
        workouts.insertOrUpdate(stored.copy(title = "Evening"))
        assertEquals(listOf("Evening"), workouts.fetchAll().map { it.title })

        val events = WorkoutEventDataSourceImpl(db.workoutEventDao())
        events.insert(app.model.WorkoutEvent(0, stored.workoutId, "focus-t1", java.util.Date()))
        events.insert(app.model.WorkoutEvent(0, stored.workoutId, "focus-t1", java.util.Date()))
        events.deleteById(stored.workoutId)
        assertEquals(0, events.fetchByWorkoutId(stored.workoutId).size)
    }
}
