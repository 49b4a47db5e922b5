/*
 * Checks two rules of FetchGrowItemsUseCase: which two daily challenges it shows, and which stored
 * scores make the week's chart and today's average. Challenges come from a fake event source that
 * reads the mutable challenges field, so each assignment changes what the next fetch sees. The
 * profile DAO, sync manager, goal repository and feature repository come from the app's component.
 * Scores are therefore written into the app's own database and read back by the use case.
 */
package com.velvevia.feature.stats.home

import app.crash.AppComponent
import app.data.entity.MentalFitnessScoreEntity
import app.datasource.DailyChallengeEventDataSource
import app.model.DailyChallenge
import app.model.FilterCategory
import app.ui.FetchGrowItemsUseCase
import com.velvevia.VelveViaApp
import data.FeatureRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.concurrent.TimeUnit

/** The rules the stats home list rests on: which two daily challenges it shows, and which scores make the week. */
@RunWith(RobolectricTestRunner::class)
class StatsRulesTest {

    /**
     * Reassigned for each case; the fake's fetchAll reads it at call time.
     */
    private var challenges = listOf<DailyChallenge>()
    private val component = (RuntimeEnvironment.getApplication() as VelveViaApp).generatedComponent() as AppComponent
    private val useCase = FetchGrowItemsUseCase(
        Dispatchers.IO,
        object : DailyChallengeEventDataSource {
            override suspend fun fetchAll() = challenges
            override suspend fun deleteByChallengeId(challengeId: String) = Unit
            override suspend fun insertEvent(challengeId: String) = Unit
        },
        component.profileDao.get(), component.syncManager.get(), component.goalRepository.get(),
        FeatureRepository(component.goalRepository.get(), component.syncWorker.get(), null),
    )

    /**
     * Builds one challenge per flag with ids "dc-0", "dc-1" and so on; for example, (true, false)
     * gives dc-0 done and dc-1 open.
     */
    private fun challenges(vararg completed: Boolean) =
        completed.mapIndexed { i, done -> DailyChallenge("dc-$i", "", "", 1L, done) }

    /**
     * The !! fails the test if the use case returns no daily challenges block for the given list.
     */
    private fun shownChallenges() = runBlocking { useCase.fetchDailyChallenges() }!!.items.map { it.id }

    @Test
    fun dailyChallengesShowTheOneBeforeTheFirstOpenOneAndIt() {
        // The first open challenge is dc-2, so dc-1 before it and dc-2 are shown.
        challenges = challenges(true, true, false, false)
        assertEquals(listOf("dc-1", "dc-2"), shownChallenges())
        // When all are open, the first open one is dc-0 and nothing comes before it, so dc-0 and
        // dc-1 are shown.
        challenges = challenges(false, false, false)
        assertEquals(listOf("dc-0", "dc-1"), shownChallenges())
        // When none is open, the list also falls back to the first two.
        challenges = challenges(true, true, true)
        assertEquals(listOf("dc-0", "dc-1"), shownChallenges())
    }

    @Test
    fun weekKeepsTheLastSevenDaysAndTodayAveragesTodaysScores() {
        // Scores are stored for now, for now, six days back and seven days back.
        val day = TimeUnit.DAYS.toMillis(1)
        val now = System.currentTimeMillis()
        runBlocking(Dispatchers.IO) {
            component.profileDao.get().insertAll(arrayListOf(
                MentalFitnessScoreEntity("a", 3, FilterCategory.PF, Date(now)),
                MentalFitnessScoreEntity("b", 4, FilterCategory.ME, Date(now)),
                MentalFitnessScoreEntity("c", 2, FilterCategory.EC, Date(now - 6 * day)),
                MentalFitnessScoreEntity("d", 5, FilterCategory.SC, Date(now - 7 * day)),
            ))
        }
        // The chart keeps a, b and c (3, 4, 2) and drops d, the score from seven days back.
        assertEquals(listOf(3F, 4F, 2F), runBlocking { useCase.fetchOverallMentalFitness() }.data.map { it.score })
        // 3.5 is (3 + 4) / 2, the average of today's two scores only; including c's 2 would give
        // 3.
        assertEquals(3.5F, runBlocking { useCase.fetchCurrentMentalFitness() }.weekAverage)
    }
}
