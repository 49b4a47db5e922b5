/*
 * Checks that the daily challenge view model stores a tick through the fetch use case and reads
 * each challenge's completion back. The fake data source keeps no challenge state of its own. It
 * builds each challenge's completed flag from completedIds, so insertEvent and deleteByChallengeId
 * change what fetchAll returns next. The test ticks challenge "1" and waits for the insert. It
 * then loads, checks the rows and the footer, unticks, and waits for the delete.
 */
package com.velvevia.feature.stats.dailychallenges

import android.app.Application
import app.datasource.DailyChallengeEventDataSource
import app.model.DailyChallenge
import app.stats.dailychallenge.FetchAllDailyChallengesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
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
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DailyChallengeViewModelTest {

    /** Completion events kept in memory, as the event table would keep them. */
    private val completedIds: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())
    /**
     * There are two challenges, so the expected completion list has two entries; after "1" is
     * ticked it is [true, false].
     */
    private val challenges = listOf(DailyChallenge("1", "Breathe", "One", 1L), DailyChallenge("2", "Walk", "Two", 2L))
    private val events = object : DailyChallengeEventDataSource {
        // Each call rebuilds the list, marking a challenge completed only when its id is in the
        // set at that moment.
        override suspend fun fetchAll() = challenges.map { it.copyWithCompleted(it.id in completedIds) }
        override suspend fun deleteByChallengeId(challengeId: String) { completedIds -= challengeId }
        override suspend fun insertEvent(challengeId: String) { completedIds += challengeId }
    }
    private val viewModel = DailyChallengeViewModel(FetchAllDailyChallengesUseCase(Dispatchers.IO, events))

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun listShowsEachChallengeWithItsCompletionAndATapStoresTheNewState() = runBlocking {
        viewModel.onAction(DailyChallengeAction.UpdateAction(challenges[0].copyWithCompleted(true)))
        // The stored write is not awaited by onAction, so the test polls every 10 ms, for up to 5
        // s, until the insert lands; loading earlier could read the unticked state.
        withTimeout(5_000) { while ("1" !in completedIds) kotlinx.coroutines.delay(10) }
        viewModel.onAction(DailyChallengeAction.LoadAction)
        val list = withTimeout(5_000) {
            // The state flow may hold other states first, so this waits for the first
            // ListItemsFetched.
            viewModel.state.filterIsInstance<DailyChallengesState.ListItemsFetched>().first()
        }.listItems
        // Only ListItem rows carry completion; the footer is checked separately as the list's last
        // element.
        assertEquals(listOf(true, false), list.filterIsInstance<DailyChallengeItem.ListItem>().map { it.isCompleted })
        assertEquals(DailyChallengeItem.FooterItem, list.last())

        viewModel.onAction(DailyChallengeAction.UpdateAction(challenges[0].copyWithCompleted(false)))
        // Unticking must delete the event, so this waits until the set is empty again.
        withTimeout(5_000) { while (completedIds.isNotEmpty()) kotlinx.coroutines.delay(10) }
        assertEquals(emptySet<String>(), completedIds)
    }
}
