/*
 * Runs the whole intro screen inside a small host activity and checks that it ends on home.
 * IntroHostActivity builds a navigation graph with the intro and a blank home destination. It
 * supplies the IntroViewModel through its default factory, using the data store that the test puts
 * in the companion before launch. The test pauses the main looper and moves it forward with
 * settle. It binds the intro's audio service by hand, taps the first answer on each question page
 * and presses the button on every page. It then checks the stored intro flag and that every audio
 * service connection was unbound.
 */
package com.velvevia.feature.onboarding.intro

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import com.library.data.util.IntroAudioService
import org.robolectric.shadows.ShadowMediaPlayer
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsTracker
import app.datastore.AppDataStoreImpl
import app.datastore.NotificationsDataStoreImpl
import com.squareup.moshi.Moshi
import com.velvevia.R
import intro.IntroUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Hosts the intro as MainActivity does: a nav host starting at the intro, the view model from the activity's factory. */
class IntroHostActivity : AppCompatActivity() {
    /**
     * Any view model the activity's owners ask for without their own factory comes from here. The
     * initializer builds an IntroViewModel with a real IntroUseCase and an AnalyticsTracker that
     * ignores every event.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory = viewModelFactory {
        initializer {
            val app = RuntimeEnvironment.getApplication()
            IntroViewModel(
                IntroUseCase(app, Dispatchers.IO, store, Moshi.Builder().build(), NotificationsDataStoreImpl(app)),
                object : AnalyticsTracker {
                    override fun trackEvent(name: String, payload: Map<String, String>?) = Unit
                },
            )
        }
    }

    /**
     * Assigned in onCreate; the test reads it to reach the intro fragment and the nav controller.
     */
    lateinit var navHost: NavHostFragment

    companion object {
        /** The app's one data store, as the container holds it. */
        lateinit var store: AppDataStoreImpl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, so the fragments inflate against the app's theme
        // attributes.
        setTheme(R.style.Theme_VelveVia)
        super.onCreate(savedInstanceState)
        // The container takes the nav_host_fragment id so the transaction below can place the host
        // into it.
        setContentView(FrameLayout(this).apply { id = R.id.nav_host_fragment })
        navHost = NavHostFragment()
        // commitNow attaches the host synchronously, so its navController is ready on the next
        // line. Making the host the primary navigation fragment lets it handle back presses.
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, navHost).setPrimaryNavigationFragment(navHost).commitNow()
        // The graph starts at the intro, and action_intro_to_next leads to the blank home
        // destination that the test waits for.
        navHost.navController.graph = navHost.navController.createGraph(R.id.navigation, R.id.introFragment) {
            fragment<IntroFragment>(R.id.introFragment) {
                action(R.id.action_intro_to_next) { destinationId = R.id.homeFragment }
            }
            fragment<Fragment>(R.id.homeFragment)
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IntroScreenTest {

    /**
     * At most 200 rounds. Each round moves the paused main looper forward 100 ms, checks until,
     * and sleeps 20 ms to let background threads work. That allows up to 20 s of looper time. If
     * until never holds, settle returns without failing and leaves the next assertion to fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun answeringEveryQuestionAndGoingThroughTheSlidesEndsTheIntro() {
        val app = RuntimeEnvironment.getApplication()
        IntroHostActivity.store = AppDataStoreImpl(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The intro's background music: the service the screens bind, playing any data source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        // The service is created once and its binder is registered for its component, so a
        // bindService to that component from the screens receives this binder.
        val audio = Robolectric.buildService(IntroAudioService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, IntroAudioService::class.java), audio.onBind(Intent())
        )
        val activity = Robolectric.buildActivity(IntroHostActivity::class.java).setup().get()
        val intro = activity.navHost.childFragmentManager.primaryNavigationFragment as IntroFragment
        // The pager is read once. Its adapter gets items only after the questions load, hence the
        // wait on itemCount.
        val pager = intro.views.pager
        settle { (pager.adapter?.itemCount ?: 0) > 0 }
        val pages = pager.adapter!!.itemCount
        assertTrue(pages > 4)

        for (page in 0 until pages) {
            // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which by
            // default is the position, so "f$page" finds the page now shown once its view exists.
            settle { pager.currentItem == page && intro.childFragmentManager.findFragmentByTag("f$page")?.view != null }
            assertTrue(audio.playerLazy.value.isPlaying) // the music plays while the pages show
            val answers = intro.childFragmentManager.findFragmentByTag("f$page")!!.view!!
                .findViewById<RecyclerView?>(R.id.recycler_view)
            if (answers != null) {
                settle { answers.childCount > 0 }
                answers.getChildAt(0).performClick()
            }
            // The button may enable only after an answer is given, so the test waits for it before
            // each tap.
            settle { intro.views.button.isEnabled }
            intro.views.button.performClick()
        }

        // The tap on the last page should lead the intro to home through the graph's action.
        settle { activity.navHost.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, activity.navHost.navController.currentDestination?.id)
        assertEquals(false, runBlocking { IntroHostActivity.store.isIntroEnabled() })
        // The intro has ended: its music service is unbound, and nothing on home binds it again.
        val connections = shadowOf(app)
        assertTrue(connections.unboundServiceConnections.isNotEmpty())
        // Subtracting the unbound connections from the bound ones leaves an empty list only if
        // every connection made was also unbound.
        assertEquals(emptyList<Any>(), connections.boundServiceConnections - connections.unboundServiceConnections.toSet())
    }
}
