package com.velvevia.feature.stats.home

import androidx.navigation.fragment.NavHostFragment
import app.crash.AppComponent
import app.datasource.LibraryDataSourceImpl
import com.velvevia.MainActivity
import com.velvevia.R
import com.velvevia.VelveViaApp
import com.velvevia.feature.stats.dailychallenges.DailyChallengesFragment
import com.velvevia.host.AppStart
import com.velvevia.library.ui.component.roundedbarchart.RoundedBarChart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stats home screen, opened from the main activity's progress tab. */
@RunWith(RobolectricTestRunner::class)
class StatsHomeTest {
    companion object {
        // Before the application, whose container reads the content server's address.
        @JvmStatic
        @BeforeClass
        fun startContentServer() = AppStart.startContentServer()
    }

    /** The progress tab from the start, on the synced content and what [prepare] stores first. */
    private fun progressTab(prepare: suspend AppComponent.() -> Unit = {}): Pair<MainActivity, AppComponent> {
        val app = RuntimeEnvironment.getApplication() as VelveViaApp
        // With the intro off, the launch goes to the main screen.
        runBlocking { app.analyticsTracker.setIntroEnabled(false) }
        // Billing is configured at the app's start; the billing stand-in answers unpaid.
        AppStart.awaitBilling()
        val component = app.generatedComponent() as AppComponent
        // The sync and prepare run on IO before the launch, so the screens read them on their
        // first load.
        runBlocking(Dispatchers.IO) {
            (component.syncManager.get() as LibraryDataSourceImpl).fetchModulesAndNews()
            component.prepare()
        }
        val activity = AppStart.settle(AppStart.launchIntent()) as MainActivity
        // Selecting the item navigates to the progress graph; the idle lets it run.
        activity.binding.bottomNavigation.selectedItemId = R.id.progressNavGraph
        AppStart.idle()
        return activity to component
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun progressTabShowsTheTrainingsDoneToday() {
        // Two trainings of "Focus Basics" (5 and 7 minutes) finished today, in the app's own database.
        val (activity, component) = progressTab {
            goalRepository.get().createEvent("focus-t1", null, null)
            goalRepository.get().createEvent("focus-t2", null, null)
        }

        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val screen = host.childFragmentManager.primaryNavigationFragment as GrowHomeFragment
        val binding = screen.binding!!
        // 5 + 7 = 12.0 minutes.
        assertEquals("12.0 minutes meditated", binding.minutes.text.toString())
        assertEquals("1 day streak", binding.streak.text.toString())
        // Both trainings of "Focus Basics" are done, so the next module is the one to continue.
        assertEquals("Continue Calm Under Pressure", binding.moduleName.text.toString())
        // The list: two daily challenges, the week's chart and today's score.
        assertEquals(listOf(2, 3, 4), screen.adapter.currentList.map { it.viewType })
        // All three rows are laid out only because the h1200dp screen is tall enough.
        assertEquals(3, binding.rvList.childCount)
        val challenges = binding.rvList.getChildAt(0).requireViewById<android.widget.TextView>(R.id.title)
        assertEquals("Single task", challenges.text.toString())
        // The week's chart: a bar for each of the last seven days.
        assertEquals(7, binding.rvList.getChildAt(1).requireViewById<RoundedBarChart>(R.id.chart).data.entryCount)

        // Ticking the first challenge stores it and shows it ticked; a second tap unticks it.
        tickTwice(binding.rvList.getChildAt(0).requireViewById(R.id.first), component)
    }

    /** Ticks [row]'s challenge: it shows ticked and is stored; a second tap unticks both. */
    private fun tickTwice(row: DailyChallengeListItem, component: AppComponent) {
        // Reads whether the first stored challenge is completed, on IO.
        val stored = { runBlocking(Dispatchers.IO) { component.userRepository.get().fetchAll().first().isCompleted } }
        row.ivCheck.performClick()
        AppStart.idle()
        assertEquals(true to true, row.checked to stored())
        row.ivCheck.performClick()
        AppStart.idle()
        assertEquals(false to false, row.checked to stored())
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aSecondTapOnTheChallengesListUnticksTheChallenge() {
        val (activity, component) = progressTab()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        (host.childFragmentManager.primaryNavigationFragment as GrowHomeFragment).binding!!.rvList.getChildAt(0).performClick()
        // Tapping the challenges row opens the challenges list; the idle lets the navigation run.
        AppStart.idle()
        val list = host.childFragmentManager.primaryNavigationFragment as DailyChallengesFragment
        // The same tick check, run on the list's first row.
        tickTwice(list.binding!!.recyclerView.getChildAt(0) as DailyChallengeListItem, component)
    }
}
