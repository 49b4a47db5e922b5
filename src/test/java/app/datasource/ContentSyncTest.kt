/*
 * Syncs content from the local content server into a Room database, then checks what the data
 * sources and DAOs return from those rows. Each test gets a fresh server, a fresh database file
 * and a content URL property pointing at that server; setUp creates them and tearDown removes
 * them. Several tests call fetchModulesAndNews first, so that modules, days, trainings, lessons
 * and challenges exist, and then assert on ids and content identifiers. The last test builds the
 * database through AppComponent instead of the builder in setUp.
 */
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
import app.crash.AppComponent
import app.data.entity.EventEntity
import app.data.entity.MentalFitnessScoreEntity
import app.model.FilterCategory
import app.model.PodcastDetails
import dagger.hilt.android.internal.modules.ApplicationContextModule
import data.FeatureRepository
import kotlinx.coroutines.Dispatchers
import java.util.Date

/**
 * Content sync against the replacement content server, then the queries the screens run on what
 * was stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentSyncTest {
    private lateinit var server: ContentServer
    private lateinit var db: AppDatabase
    private lateinit var library: LibraryDataSourceImpl
    private lateinit var api: app.repository.RemoteApi

    @Before
    fun setUp() {
        server = ContentServer.start(0)
        // Set before NetworkModule is created below, so the client it builds can reach this test's
        // server. tearDown clears it so no later test keeps this server's address.
        System.setProperty(NetworkModule.CONTENT_URL_PROPERTY, server.baseUrl())
        val context = RuntimeEnvironment.getApplication() as Context
        // allowMainThreadQueries is needed because the tests call DAO methods directly on the test
        // thread, and Room otherwise rejects queries there.
        db = Room.databaseBuilder(context, AppDatabase::class.java, "test.db").allowMainThreadQueries().build()
        val network = NetworkModule()
        val moshi = Moshi.Builder().add(CategoriesAdapter()).build()
        api = network.provideRemoteApi(network.provideRetrofit(network.provideOkHttpClient(), moshi))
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
        // toList waits for the flow to complete, so getModulesFlow must finish. The expected sizes
        // 0 then 2 mean one emission from the empty database before the sync and one after the
        // sync stored two modules.
        val emissions = library.getModulesFlow().toList()
        assertEquals(listOf(0, 2), emissions.map { it.size })
        val focus = emissions.last().first()
        assertEquals("Focus Basics", focus.title)
        // The first module's days keep their trainings in order. The first day links forward to
        // the second training through nextTrainingId, and its lesson, daily challenge and
        // attachment are stored with it.
        assertEquals(listOf("focus-t1", "focus-t2"), focus.days.map { it.training!!.contentIdentifier })
        assertEquals("focus-t2", focus.days.first().training!!.nextTrainingId)
        assertEquals("focus-l1", focus.days.first().lesson!!.contentIdentifier)
        assertEquals("dc-1", focus.days.first().dailyChallenge!!.id)
        assertEquals("focus-notes.pdf", focus.days.first().attachment!!.fileName)
        // Categories come back in the order Focus, Calm.
        assertEquals(listOf("Focus", "Calm"), CategoryDataSourceImpl(db.categoryDao()).fetchAll().map { it.name })
    }

    @Test
    fun queriesReturnWhatTheSyncStored() = runBlocking {
        library.fetchModulesAndNews()
        val days = DayDataSourceImpl(db, db.trainingDao(), db.lessonDao(), db.attachmentDao(), db.dayDao(), db.dailyChallengeDao())
        // Offset 1 and limit 1 skip the first day and return a single day, day 2.
        assertEquals(listOf(2L), days.fetchAllPaged(offset = 1, limit = 1).map { it.id })
        // Nothing is favourited yet, so the favourites query is empty until day 3 is added.
        assertEquals(emptyList<Long>(), days.fetchAllByFavorites(offset = 0, limit = 10).map { it.id })
        db.favoriteDao().insertFavorite(app.data.entity.FavoriteEntity(0, 3))
        assertEquals(listOf(3L), days.fetchAllByFavorites(offset = 0, limit = 10).map { it.id })
        // Compared as a set because the test checks only that days 2 and 3 belong to the calm
        // category, not their order.
        assertEquals(setOf(2L, 3L), days.fetchAllByCategoryPaged("calm", offset = 0, limit = 10).map { it.id }.toSet())
        assertEquals(1L, days.fetchByModuleId(1).id)
        assertEquals(2L, days.fetchByTrainingLesson("focus-t2").id)
        // An unknown id gives null rather than an exception. The same holds for getModule(99) and
        // fetchTrainingById("none") below.
        assertNull(days.fetchById(99))
        assertEquals(listOf("Calm Under Pressure" to 1), library.getModule(2)!!.let { listOf(it.title to it.days.size) })
        assertNull(library.getModule(99))
        assertTrue(db.moduleDao().getModulesForDay(3).isNotEmpty())

        val trainings = TrainingDataSourceImpl(db.trainingDao())
        assertEquals("Counting focus", trainings.fetchTrainingById("focus-t2")!!.contentTitle)
        assertNull(trainings.fetchTrainingById("none"))
        // An id with no stored training is dropped from the result rather than returned as null.
        assertEquals(listOf("calm-t1"), trainings.fetchTrainingsById(listOf("calm-t1", "none")).map { it.contentIdentifier })

        val challenges = DailyChallengeEventDataSourceImpl(db)
        // Inserting an event for dc-1 marks the first challenge completed. Deleting by that
        // challenge id turns it back, leaving both challenges incomplete.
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
        // Workout id 0 inserts a new row. The second insertOrUpdate carries the stored id, so it
        // updates that row, and fetchAll still holds a single workout with the new title.
        workouts.insertOrUpdate(workout)
        val stored = workouts.fetchAll().single()
        workouts.insertOrUpdate(stored.copy(title = "Evening"))
        assertEquals(listOf("Evening"), workouts.fetchAll().map { it.title })

        val events = WorkoutEventDataSourceImpl(db.workoutEventDao())
        // Two events for the same workout and training, so deleteWorkoutEvents must remove both,
        // not just one.
        events.insert(app.model.WorkoutEvent(0, stored.workoutId, "focus-t1", java.util.Date()))
        events.insert(app.model.WorkoutEvent(0, stored.workoutId, "focus-t1", java.util.Date()))
        cyvovan.CyvoVanUseCase(Dispatchers.IO, events, workouts, FeatureRepository(EventDataSourceImpl(db.eventDao()), TrainingDataSourceImpl(db.trainingDao()), null), FavoriteDataSourceImpl(db))
            .deleteWorkoutEvents(stored.workoutId)
        assertEquals(0, events.fetchByWorkoutId(stored.workoutId).size)
    }

    @Test
    fun podcastDetailsEmitTheCachedRowThenTheServersDetails() = runBlocking {
        val podcasts = PodcastDataSourceImpl(RemoteDataSourceImpl(api), db.podcastDao())
        val fresh = PodcastDetails("Sam Rivera", "Focus on the road", "http://127.0.0.1/podcast/1", "podcast-1")
        // The first collection emits null because nothing is cached yet, then the server's
        // details. After the server is stopped, the second collection still emits those details,
        // so the first collection must have stored them.
        assertEquals(listOf(null, fresh), podcasts.getPodcastDetailsFlow().toList())
        server.stop()
        assertEquals(listOf(fresh), podcasts.getPodcastDetailsFlow().toList())
    }

    @Test
    fun mentalFitnessAnswersSavedAreListedAndASecondSubmitOfTheDayReplacesThem() = runBlocking {
        val dao = db.mentalFitnessDao()
        // The second insertAll repeats the PF row's id with score 4, so it replaces the score-2
        // row instead of adding one, leaving two rows.
        dao.insertAll(arrayListOf(MentalFitnessScoreEntity("PF_01/01/2026", 2, FilterCategory.PF, Date(1_000))))
        dao.insertAll(arrayListOf(
            MentalFitnessScoreEntity("PF_01/01/2026", 4, FilterCategory.PF, Date(1_000)),
            MentalFitnessScoreEntity("SC_01/01/2026", 1, FilterCategory.SC, Date(1_000)),
        ))
        assertEquals(
            listOf(Triple(4, FilterCategory.PF, Date(1_000)), Triple(1, FilterCategory.SC, Date(1_000))),
            dao.getAllAnswers().sortedBy { it.id }.map { Triple(it.score, it.category, it.date) },
        )
    }

    @Test
    fun meditationMinutesAndStreakCountCompletedTrainingsOnConsecutiveDays() = runBlocking {
        library.fetchModulesAndNews()
        val events = EventDataSourceImpl(db.eventDao())
        // Milliseconds in a day, used to place events one day back and three days back.
        val day = 86_400_000L
        db.eventDao().insertEvent(EventEntity(0, Date(System.currentTimeMillis() - day), null, "focus-t2", null))
        db.eventDao().insertEvent(EventEntity(0, Date(System.currentTimeMillis() - 3 * day), null, "calm-t1", null))
        // With events today and yesterday, the expected streak is 2. The event three days back is
        // separated from them by a day with no event. The expected 18 minutes is what the
        // repository derives from these events and the stored trainings.
        events.createEvent("focus-t1", null, null)
        events.createEvent(null, "focus-l1", null)
        val stats = FeatureRepository(events, TrainingDataSourceImpl(db.trainingDao()), null).fetchMeditationStats()
        assertEquals(FeatureRepository.MeditationStats(18f, 2), stats)
    }

    @Test
    fun theAppsDatabaseOpensFromTheBundledAsset() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        // The database comes from the app's component rather than the builder in setUp, and the
        // bundled asset holds no modules. The test runs on Dispatchers.IO so these queries run off
        // the main thread. It closes this database itself because tearDown closes only db.
        val appDatabase = AppComponent(ApplicationContextModule(context), NetworkModule()).appDatabase.get()
        assertEquals(0, appDatabase.moduleDao().getAll().size)
        appDatabase.close()
    }
}
