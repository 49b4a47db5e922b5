/*
 * Launches the app straight into home, with the intro turned off and the library modules and news
 * fetched before the launch. The test taps the offer card to complete today's challenge and checks
 * that pressing back from the completed-challenge screen returns to home. Home must stay there
 * rather than repeat the navigation that took it away.
 */
package com.velvevia.feature.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.crash.AppComponent
import app.datasource.LibraryDataSourceImpl
import com.velvevia.VelveViaApp
import com.velvevia.host.AppStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home from the start: a navigation it makes happens once, not again when the user comes back. */
@RunWith(RobolectricTestRunner::class)
class HomeNavigationTest {

    companion object {
        @JvmStatic @BeforeClass fun contentServer() = AppStart.startContentServer()
    }

    @Test
    fun backFromTheCompletedChallengeStaysOnHome() {
        val app = RuntimeEnvironment.getApplication() as VelveViaApp
        // The flag and the content are prepared before launching, so home has its modules when it
        // first shows.
        runBlocking(Dispatchers.IO) {
            app.analyticsTracker.setIntroEnabled(false)
            ((app.generatedComponent() as AppComponent).syncManager.get() as LibraryDataSourceImpl).fetchModulesAndNews()
        }
        val activity = AppStart.settle(AppStart.launchIntent()) as FragmentActivity
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // Idles at most ten times until the offer card is visible. If the card is already visible,
        // each round does nothing.
        repeat(10) { if (home.binding!!.offerCard.visibility != View.VISIBLE) AppStart.idle() }

        home.binding!!.offerCard.performClick() // ticks today's challenge
        // Idles at most ten times while the activity is still on home, giving the tap's navigation
        // time to run.
        repeat(10) { if (AppStart.destination(activity) == "homeFragment") AppStart.idle() }
        assertEquals("dailyChallengeCompletedFragment", AppStart.destination(activity))

        activity.onBackPressedDispatcher.onBackPressed()
        // Two idles, one for the back navigation and one for home's resume. A navigation that home
        // repeated on resume would move the activity off home before the check.
        AppStart.idle()
        AppStart.idle()
        assertEquals("homeFragment", AppStart.destination(activity))
    }
}
