package com.velvevia

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.velvevia.host.AppStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start path: splash routing into the main activity and its first destination. */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {

    private fun start(uri: String? = null): FragmentActivity {
        AppStart.startContentServer()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        uri?.let { launch.data = Uri.parse(it) }
        return AppStart.settle(launch) as FragmentActivity
    }

    private fun FragmentActivity.destination(): String {
        val host = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        return resources.getResourceEntryName(host.navController.currentDestination!!.id)
    }

    @Test
    fun freshInstallOpensTheIntro() {
        val activity = start()
        assertEquals(MainActivity::class.java, activity.javaClass)
        assertEquals("navigate_to.intro", activity.intent.getStringExtra("arg.navigate_to"))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, activity.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals("introFragment", activity.destination())
    }

    @Test
    fun deepLinkReachesItsDestination() {
        assertEquals("settingsFragment", start("exampleapp://settings").destination())
    }
}
