/*
 * Drives HomeViewModel and FetchTrainingCategoriesContinuation with in-memory data sources and a
 * real AppDataStoreImpl on a plain Application. Only the challenge sources hold data: two fixed
 * challenges whose completion is kept in completedIds. The module, event and podcast sources
 * answer empty. Main is swapped for an UnconfinedTestDispatcher in each test, while the use case
 * and view models run their work on Dispatchers.IO, so results are awaited on the state flows with
 * five-second timeouts. One test follows a challenge through completion and into a second view
 * model; the other checks on which call the discount prompt is offered.
 */
package com.velvevia.feature.home

import android.app.Application
import app.datasource.DailyChallengeDataSource
import app.datasource.DailyChallengeEventDataSource
import app.datasource.EventDataSource
import app.datasource.LibraryDataSource
import app.datasource.PodcastDataSource
import app.datastore.AppDataStoreImpl
import app.home.callbacks.FetchTrainingCategoriesContinuation
import app.home.callbacks.showDisplayObsaVioPrompt
import app.model.DailyChallenge
import app.model.Event
import com.library.data.model.Module
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val store = AppDataStoreImpl(app)
    /**
     * Two challenges with ids "1" and "2". The first test expects "1" as today's challenge.
     */
    private val challenges = listOf(DailyChallenge("1", "Breathe slowly", "Breath", 1L), DailyChallenge("2", "Take a walk", "Walk", 2L))

    /** Completion events kept in memory, as the challenge event table keeps them. */
    private val completedIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    /**
     * fetchAll rebuilds each challenge's completed flag from completedIds on every call. That is
     * how a second view model sees a completion that the first one inserted.
     */
    private val challengeEvents = object : DailyChallengeEventDataSource {
        override suspend fun fetchAll() = challenges.map { it.copyWithCompleted(it.id in completedIds) }
        override suspend fun deleteByChallengeId(challengeId: String) { completedIds -= challengeId }
        override suspend fun insertEvent(challengeId: String) { completedIds += challengeId }
    }
    /**
     * Looks up an id in the same two-item list; an unknown id gives null.
     */
    private val challengeSource = object : DailyChallengeDataSource {
        override suspend fun fetchById(id: String) = challenges.firstOrNull { it.id == id }
    }
    /**
     * This source and the ones below return nothing, so only the challenge sources and the data
     * store shape the results.
     */
    private val modules = object : LibraryDataSource {
        override fun getDays() = ArrayList<Module>()
        override fun getModulesFlow() = emptyFlow<List<Module>>()
        override suspend fun fetchLocalModules() = emptyList<Module>()
        override fun getModule(moduleId: Long): Module? = null
    }
    private val events = object : EventDataSource {
        override suspend fun deleteEvent(changingMethod: String) = Unit
        override suspend fun updateEvent(lastSelfGuided: String) = Unit
        override suspend fun fetchLastThreeTrainingEvents() = emptyList<Event>()
        override suspend fun createEvent(trainingId: String?, lessonId: String?, selfGuidedId: String?) = Unit
        override suspend fun fetchEvents() = emptyList<Event>()
        override suspend fun insertEvents(lessonList: ArrayList<*>): Any = emptyList<String>()
    }
    private val podcasts = object : PodcastDataSource {
        // flowOf(null) emits a single null, meaning there are no podcast details.
        override fun getPodcastDetailsFlow() = flowOf(null)
    }
    /**
     * A single use case is shared by every view model in a test, so they all read the same data
     * store and the same completedIds.
     */
    private val useCase = FetchTrainingCategoriesContinuation(
        Dispatchers.IO, app, Moshi.Builder().build(), modules, events, store, podcasts, challengeSource, challengeEvents,
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Asks for the daily quote, which also loads the challenge, and waits for the first
     * DailyChallengeFetchingSuccess. filterIsInstance skips loading and other states, and the
     * timeout fails the test after 5 s. The challenge itself may be null, so callers apply !!.
     */
    private suspend fun todaysChallenge(viewModel: HomeViewModel): DailyChallenge? {
        viewModel.onAction(HomeAction.LoadDailyQuote)
        return withTimeout(5_000) {
            viewModel.dailyChallengeState.filterIsInstance<HomeChallengeState.DailyChallengeFetchingSuccess>().first()
        }.challenge
    }

    @Test
    fun completingTodaysChallengeKeepsItOnTheCardAndShowsTheCompletedPromptOnce() = runBlocking {
        val viewModel = HomeViewModel(Dispatchers.IO, useCase)
        val first = todaysChallenge(viewModel)!!
        // With a fresh store and an empty completedIds, challenge "1" comes back not yet
        // completed.
        assertEquals("1" to false, first.id to first.isCompleted)

        viewModel.onAction(HomeAction.UpdateDailyChallenge(first.copyWithCompleted(true)))
        // The rest-day state is awaited as the sign that the update has finished before the stored
        // results are checked.
        withTimeout(5_000) { viewModel.state.filterIsInstance<HomeState.TrainingState.RestDayState>().first() }
        assertEquals(setOf("1"), completedIds.toSet())
        // Completing the challenge turns the stored completed-prompt flag off, so the prompt is
        // not shown a second time.
        assertEquals(false, store.isDailyChallengeCompletedPromptEnabled())

        // A new view model on the same use case reads completedIds again, so challenge "1" now
        // comes back completed.
        val again = todaysChallenge(HomeViewModel(Dispatchers.IO, useCase))!!
        assertEquals("1" to true, again.id to again.isCompleted)
    }

    @Test
    fun discountOfferIsOfferedOnceOnTheSecondCountedVisit() = runBlocking {
        // Four calls in a row on one store. Only the second returns true: call 1 gives false, call
        // 2 true, calls 3 and 4 false.
        val offered = (1..4).map { useCase.showDisplayObsaVioPrompt() }
        assertEquals(listOf(false, true, false, false), offered)
    }
}
