package com.velvevia.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.revenuecat.purchases.Purchases
import java.io.File
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app's host here: starts the launcher activity of the merged manifest as Android would, with the
 * deep link of -Dstart.uri as its data (several links: one start each, in turn), follows the activities it
 * starts until the app settles, and prints what the user sees. Run it as the README says; it is no test of its own (Surefire's default names skip it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        println("application: ${RuntimeEnvironment.getApplication().javaClass.name}")
        // Several links, separated by spaces, are opened one after another, as the user starts the app again.
        val links = System.getProperty("start.uri").orEmpty().split(' ').filter { it.isNotBlank() }
        // With no link, the app is started once as a plain launcher start, with no data.
        links.ifEmpty { listOf(null) }.forEach { report(settle(launchIntent(it))) }
    }

    companion object {
        /** The content server's stand-in, started on this machine before the app; the app reads its address. */
        @BeforeClass
        @JvmStatic
        fun startContentServer() {
            // A URL given on the command line is kept; only without one is the local server
            // started.
            if (System.getProperty("velvevia.content.url") == null) {
                System.setProperty("velvevia.content.url", stubs.ContentServer.start(0).baseUrl())
            }
        }

        /** The launcher's intent, as the home screen sends it, with [uri] as its data when given. */
        fun launchIntent(uri: String? = null): Intent {
            val app = RuntimeEnvironment.getApplication()
            // getLaunchIntentForPackage gives null when the manifest declares no launcher
            // activity.
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("no launcher activity in the manifest")
            uri?.let { launch.data = Uri.parse(it) }
            return launch
        }

        /** The id name of the navigation destination [activity] shows. */
        fun destination(activity: FragmentActivity): String {
            // single() throws if the activity holds no NavHostFragment or more than one.
            val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            // Throws if no graph has been set yet, because the current destination is then null.
            return activity.resources.getResourceEntryName(host.navController.currentDestination!!.id)
        }

        /** Waits (up to 5 s) for the app's start to configure billing for its stored user, off the main thread. */
        fun awaitBilling() {
            val app = RuntimeEnvironment.getApplication() as com.velvevia.VelveViaApp
            // That is 50 tries × 100 ms, about 5 s. Afterwards it returns without failing, so
            // callers must check the billing state themselves.
            repeat(50) {
                // The app writes the store's first values meanwhile: a read that meets the file's first write fails, and is retried.
                val user = runCatching { kotlinx.coroutines.runBlocking { app.analyticsTracker.getPurchaseAppId() } }.getOrNull()
                // The user ids are compared, so a configuration left for another user does not
                // count.
                if (Purchases.isConfigured && Purchases.sharedInstance.appUserID == user) return
                Thread.sleep(100)
            }
        }

        /** Launches [intent], then each activity that the current one starts, until none is started. */
        fun settle(intent: Intent, rounds: Int = 20): Activity {
            // Frames come at display rate, as on a device, and not all at once: the splash screen
            // asks for frame after frame until the app has decided where to go.
            ShadowChoreographer.setPaused(true)
            // 16 ms is about 60 frames a second.
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            var activity = launch(intent)
            // At most [rounds] activities are followed. A longer chain stops at the one reached
            // last.
            repeat(rounds) {
                idle()
                // Starts through the application context are checked first, then the activity's
                // own; only one start is taken per round.
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                    ?: shadowOf(activity).nextStartedActivity
                // Only activities of the app's own package are launched.
                if (next?.component?.packageName == activity.packageName) activity = launch(next)
                // The system's own screens, such as its permission request, are no app activity: the app stays.
                else if (next != null) println("system's request (not an app activity): ${next.action} ${next.`package` ?: ""}")
            }
            return activity
        }

        private fun launch(intent: Intent): Activity {
            // The launcher intent and the app's explicit starts carry a component; anything else
            // fails here.
            val name = intent.component?.className ?: error("intent without component: $intent")
            println("starting: $name ${intent.data ?: ""}")
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            // setup() takes the activity through create, start, resume and visible, as a real
            // start does.
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        /** Lets the main looper and the app's background work run for a while. */
        fun idle() {
            // Each pass is 200 ms of looper time plus 20 ms of real time, so background threads
            // can post their results; the final idle runs what they posted.
            repeat(5) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun report(activity: Activity) {
            println("resumed activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.filterIsInstance<NavHostFragment>()?.firstOrNull()?.navController?.currentDestination?.let {
                    println("navigation destination: ${activity.resources.getResourceEntryName(it.id)} ($it)")
                }
            val root = activity.window.decorView
            texts(root).forEach { println("text: $it") }
            screenshot(root)
        }

        /** The texts that [view] and its children show. */
        fun texts(view: View): List<String> = when {
            // isShown is false when the view or any ancestor is hidden, so only visible texts are
            // listed.
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }

        private fun screenshot(root: View) {
            // Before layout the size is 0, and createBitmap throws on a zero width or height.
            if (root.width == 0 || root.height == 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            // The path is relative to the working directory. Every report overwrites the file, so
            // with several links only the last screen is kept.
            val file = File("target/start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        }
    }
}
