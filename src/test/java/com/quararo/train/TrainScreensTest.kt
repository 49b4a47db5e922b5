package com.quararo.train

import android.app.Application
import android.os.Looper
import androidx.room.Room
import app.datasource.DayDataSourceImpl
import app.datasource.EventDataSourceImpl
import app.datasource.FavoriteDataSourceImpl
import app.train.navigation.TrainingAudioUseCase
import com.quararo.train.training_audio.TrainingAudioEffect
import com.quararo.train.training_audio.TrainingAudioIntent
import com.quararo.train.training_audio.TrainingAudioViewModel
import android.support.v4.media.session.PlaybackStateCompat
import trainingaudio.ModuleStateArgs
import app.datastore.NotificationsDataStoreImpl
import app.train.moduleview.ModuleViewUseCase
import com.quararo.train.module_view.ModuleViewEffect
import com.quararo.train.module_view.ModuleViewEvent
import com.quararo.train.module_view.ModuleViewState
import com.quararo.train.module_view.ModuleViewViewModel
import app.datasource.LibraryDataSourceImpl
import app.datasource.TrainingDataSourceImpl
import app.datastore.AppDataStoreImpl
import app.di.NetworkModule
import app.repository.RemoteDataSourceImpl
import callarel.CallaRelUseCase
import com.library.data.api.adapter.CategoriesAdapter
import com.library.data.database.AppDatabase
import com.quararo.train.module_list.ModuleListState
import com.quararo.train.module_list.fetchModules
import com.quararo.train.redirect_deeplink.CallaRelEvent
import com.quararo.train.redirect_deeplink.CallaRelViewModel
import com.quararo.train.search_training.SearchTrainingAction
import com.quararo.train.search_training.SearchTrainingEffect
import com.quararo.train.search_training.SearchTrainingViewModel
import com.squareup.moshi.Moshi
import com.velvevia.R
import com.velvevia.library.core.base.Effect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modulelist.ModuleItem
import modulelist.ModuleListUseCase
import modulelist.ModuleListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.ContentServer
import train.search.SearchTrainingUseCase
import train.search.TrainingItem

/**
 * The training screens' view models on the real data layer, synced from the replacement content
 * server: "Focus Basics" (foundational; day 1 free with a lesson, day 2 locked) and "Calm Under
 * Pressure" (day 3 locked).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrainScreensTest {
    companion object {
        // Started before any test's application, so the app's own container already reads the
        // content server's address when it builds its network module.
        private lateinit var server: ContentServer

        @JvmStatic
        @org.junit.BeforeClass
        fun startServer() {
            server = ContentServer.start(0)
            System.setProperty(NetworkModule.CONTENT_URL_PROPERTY, server.baseUrl())
        }

        @JvmStatic
        @org.junit.AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(NetworkModule.CONTENT_URL_PROPERTY)
        }
    }

    private lateinit var db: AppDatabase
    private lateinit var library: LibraryDataSourceImpl
    private val store by lazy { AppDataStoreImpl(RuntimeEnvironment.getApplication()) }

    @Before
    fun setUp() {
        // Each test gets a new in-memory database, which tearDown closes.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val network = NetworkModule()
        val api = network.provideRemoteApi(
            network.provideRetrofit(network.provideOkHttpClient(), Moshi.Builder().add(CategoriesAdapter()).build())
        )
        library = LibraryDataSourceImpl(
            RemoteDataSourceImpl(api), db, db.moduleDao(), db.newsDao(), db.trainingDao(), db.dayDao(),
            db.lessonDao(), db.attachmentDao(), db.dailyChallengeDao(), db.categoryDao(), db.trainingCategoryDao()
        )
        // Every test starts from the synced content.
        runBlocking { library.fetchModulesAndNews() }
    }

    @After
    fun tearDown() {
        db.close()
    }

    /**
     * Tries up to 500 rounds of 10 ms, about 5 s in total: it idles the main looper, returns the
     * first non-null read, and otherwise fails.
     */
    private fun <T : Any> awaitOnMain(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing arrived on the main thread")
    }

    private fun firstEffect(effects: kotlinx.coroutines.flow.Flow<Effect>): Effect {
        var received: Effect? = null
        // Unconfined starts collecting inside launch at once; first() ends the collection after
        // one effect.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { received = effects.first() }
        return awaitOnMain { received }.also { collector.cancel() }
    }

    @Test
    fun moduleListShowsSectionsProgressAndTheCurrentModule() {
        val events = EventDataSourceImpl(db.eventDao())
        // This is one completed event for focus-t1 before the list loads.
        runBlocking { events.createEvent("focus-t1", null, null) }
        val viewModel = ModuleListViewModel(ModuleListUseCase(Dispatchers.IO, library, events))

        viewModel.fetchModules()
        val state = awaitOnMain { viewModel.state.value } as ModuleListState.ModuleList

        assertEquals(
            listOf(
                ModuleItem.SectionItem(R.string.foundational, R.string.foundational_modules, "1", "2"),
                ModuleItem.SectionItem(R.string.period_tracking, R.string.practical_support, "3", ""),
            ),
            state.modules.filterIsInstance<ModuleItem.SectionItem>()
        )
        val cards = state.modules.filterIsInstance<ModuleItem.ListItem>()
        assertEquals(listOf("Focus Basics", "Calm Under Pressure"), cards.map { it.module.title })
        // Focus Basics counts 1 completed training from the event above and is the current module;
        // Calm Under Pressure has none.
        assertEquals(listOf(1, 0), cards.map { it.totalTrainingsCompleted })
        assertEquals(listOf(true, false), cards.map { it.isCurrentTraining })
    }

    @Test
    fun searchFindsTrainingsAndLessonsByDayWithTheirLocks() = runBlocking {
        val useCase = SearchTrainingUseCase(Dispatchers.IO, db.trainingDao(), db.lessonDao(), db.dayDao(), store)
        // Results come in day order: focus-t1 and lesson focus-l1 on day 1, then focus-t2 on the
        // locked day 2.
        val results = useCase.loadPage("focus", 0, 20)
        assertEquals(listOf("focus-t1", "focus-l1", "focus-t2"), results.map { it.contentIdentifier })
        assertEquals(listOf(false, true, false), results.map { it.isLesson })
        assertEquals(listOf(false, false, true), results.map { it.requiresSubscription })
        // With offset 1 both day 1 results drop out and only focus-t2 remains.
        assertEquals(listOf("focus-t2"), useCase.loadPage("focus", 1, 20).map { it.contentIdentifier })
    }

    @Test
    fun aLockedSearchResultOpensThePayWallUnlessSubscribed() {
        val viewModel = SearchTrainingViewModel(
            SearchTrainingUseCase(Dispatchers.IO, db.trainingDao(), db.lessonDao(), db.dayDao(), store)
        )
        // This is the locked day 2 training as a search row.
        val locked = TrainingItem("focus-t2", "Counting focus", "focus-t2.m4a", "10", 2, app.model.TrainingCategory.TRAINING, false, true)

        viewModel.onAction(SearchTrainingAction.CheckSubscriptionStatus(locked))
        // Unsubscribed, the row gives NoAudio instead of opening the audio.
        assertEquals(SearchTrainingEffect.AudioEffect.NoAudio, firstEffect(viewModel.effect))

        // Once the subscription status is true, the same row opens its audio.
        runBlocking { store.setSubscriptionStatus(true) }
        viewModel.onAction(SearchTrainingAction.CheckSubscriptionStatus(locked))
        assertEquals(SearchTrainingEffect.AudioEffect.TrainingAudio(locked), firstEffect(viewModel.effect))
    }

    /**
     * A tracker that drops every event.
     */
    private val noAnalytics = object : app.analytics.AnalyticsTracker {
        override fun trackEvent(name: String, payload: Map<String, String>?) = Unit
    }

    @Test
    fun moduleViewLocksPaidDaysOpensTheFirstUndoneDayAndStoresFavorites() {
        val events = EventDataSourceImpl(db.eventDao())
        val favorites = FavoriteDataSourceImpl(db.favoriteDao(), db.dayDao(), db.moduleDao())
        val viewModel = ModuleViewViewModel(
            ModuleViewUseCase(Dispatchers.IO, favorites, events, store, library, NotificationsDataStoreImpl(RuntimeEnvironment.getApplication())),
            noAnalytics
        )
        // The event for day 1 exists before the fetch, so day 1 counts as done.
        runBlocking { events.createEvent("focus-t1", null, null) }

        viewModel.onAction(ModuleViewEvent.FetchTrainingDays(1))
        val fetched = awaitOnMain { viewModel.state.value } as ModuleViewState.TrainingDaysFetched
        // Only day 2 needs a subscription.
        assertEquals(listOf(false, true), fetched.module.days.map { it.requiresSubscription })
        // Index 1 is day 2, the first day without a completed event.
        assertEquals(1, fetched.trainingToDisplay)

        // Adding day 2 as a favourite emits NavigateBack and stores the day.
        viewModel.onAction(ModuleViewEvent.AddFavorite(2, "focus-t2"))
        assertEquals(ModuleViewEffect.NavigateBack, firstEffect(viewModel.effect))
        assertEquals(listOf(2L), runBlocking(Dispatchers.IO) { favorites.getFavorites() }.map { it.day.id })
    }

    @Test
    fun anExpiredGiftModeIsSwitchedOffOnResume() {
        val viewModel = ModuleViewViewModel(
            ModuleViewUseCase(
                Dispatchers.IO, FavoriteDataSourceImpl(db.favoriteDao(), db.dayDao(), db.moduleDao()),
                EventDataSourceImpl(db.eventDao()), store, library, NotificationsDataStoreImpl(RuntimeEnvironment.getApplication())
            ),
            noAnalytics
        )
        runBlocking {
            store.setGiftModeStatus(true)
            // The expiry lies one second in the past.
            store.setGiftModeExpirationDate(System.currentTimeMillis() - 1000)
        }
        // On resume the expired gift mode is switched off and its expiry is reset to -1.
        viewModel.onAction(ModuleViewEvent.ScreenResumed)
        assertEquals(ModuleViewEffect.GiftModeStatus(false), firstEffect(viewModel.effect))
        assertEquals(-1L, runBlocking { store.getGiftModeExpirationDate() })
    }

    @Test
    @Config(application = com.velvevia.TestVelveViaApp::class) // the app as the host runs it (its services bound)
    fun aFinishedTrainingIsRecordedAndLeadsToTrainingCompleteWithTheNextDayLocked() {
        // The app's own container.
        val application = RuntimeEnvironment.getApplication() as com.velvevia.VelveViaApp
        val component = application.generatedComponent() as app.crash.AppComponent
        runBlocking(Dispatchers.IO) { (component.syncManager.get() as LibraryDataSourceImpl).fetchModulesAndNews() }
        // The use case as the view-model component builds it; the two analytics trackers are
        // silent here (this test asserts no events).
        val viewModel = TrainingAudioViewModel(
            component.application,
            TrainingAudioUseCase(
                component.application, component.dispatcher.get(), component.goalRepository.get(), component.syncManager.get(),
                component.sessionRepository.get(), component.trackingDataSource.get(), component.syncStore.get(),
                component.remoteDataSource.get(), component.achievementStore.get(), component.sessionStore.get(),
                component.repository.get(), component.noteDao.get(), component.syncWorker.get()
            ),
            noAnalytics, noAnalytics
        )
        val effects = mutableListOf<Effect>()
        // Every effect is collected from the start, because the info and the completion arrive at
        // different times.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.effect.collect { effects += it } }

        // focus-t1 resolves to day 1.
        viewModel.onAction(TrainingAudioIntent.CreateMediaBrowser(ModuleStateArgs("focus-t1")))
        val info = awaitOnMain { effects.filterIsInstance<TrainingAudioEffect.TrainingAudioInfo>().firstOrNull() }
        assertEquals(1L, info.audioItem.day.id)

        // The player service reports the end of the audio as a skip to the next item.
        viewModel.mediaControllerCallback.onPlaybackStateChanged(
            PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, 0, 1f).build()
        )
        val completed = awaitOnMain { effects.filterIsInstance<TrainingAudioEffect.TrainingProgress.TrainingCompleted>().firstOrNull() }
        assertEquals(1L, completed.currentTraining.id)
        // The next day is day 2, and it stays locked.
        assertEquals(2L, completed.nextTraining!!.id)
        assertTrue(completed.nextTraining!!.requiresSubscription)
        assertEquals("focus", completed.moduleImage)
        // Completion records exactly one event, for focus-t1.
        assertEquals(listOf("focus-t1"), runBlocking(Dispatchers.IO) { component.goalRepository.get().fetchEvents() }.map { it.trainingId })
    }

    /**
     * The redirect view model runs on this test's database and store, with a silent tracker.
     */
    private fun redirectViewModel() = CallaRelViewModel(
        CallaRelUseCase(
            Dispatchers.IO,
            DayDataSourceImpl(db, db.trainingDao(), db.lessonDao(), db.attachmentDao(), db.dayDao(), db.dailyChallengeDao()),
            store,
            TrainingDataSourceImpl(db.trainingDao())
        ),
        object : app.analytics.AnalyticsTracker {
            override fun trackEvent(name: String, payload: Map<String, String>?) = Unit
        }
    )

    @Test
    fun redirectOpensContentOrThePayWallForALockedDay() = runBlocking {
        val viewModel = redirectViewModel()
        // A lesson id resolves to its day and is flagged isLesson; day 1 is free, so it opens the
        // audio.
        viewModel.checkLessonAccess("focus-l1")
        val lesson = firstEffect(viewModel.effect) as CallaRelEvent.Navigation.TrainingAudio
        assertEquals(1L, lesson.day.id)
        assertTrue(lesson.isLesson)

        // focus-t2 is on locked day 2, so it opens the pay wall with false.
        viewModel.checkLessonAccess("focus-t2")
        assertEquals(CallaRelEvent.Navigation.PayWall(false), firstEffect(viewModel.effect))
    }

    @Test
    fun theGiftModeTrialIsGrantedOnlyOnce() = runBlocking {
        val viewModel = redirectViewModel()
        // The first offer turns gift mode on and opens the pay wall with true.
        viewModel.checkTrialOffer()
        assertEquals(CallaRelEvent.Navigation.PayWall(true), firstEffect(viewModel.effect))
        assertEquals(true, store.getGiftModeStatus())
        // 86 400 000 ms is one day.
        val daysLeft = (store.getGiftModeExpirationDate() - System.currentTimeMillis()) / 86_400_000.0
        // 14 days minus the time the test has taken, so the value can only be slightly under 14.
        assertTrue(daysLeft in 13.9..14.0)
        assertEquals(-1L, store.getComplementarySubscriptionExpirationDate())

        // The trial was already granted, so the second offer only dismisses.
        viewModel.checkTrialOffer()
        assertEquals(CallaRelEvent.Dismiss, firstEffect(viewModel.effect))
    }
}
