package com.velvevia

import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionManager
import android.media.session.MediaSessionManager
import android.os.Process
import android.os.SystemClock
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

/**
 * The host's application (Robolectric picks `Test` + the manifest's application class). Before the app's onCreate,
 * Android grants the manifest's install-time permissions and creates the manifest's content providers (Facebook's
 * init provider among them); Robolectric does neither, so this does both and then starts the app unchanged.
 * Runtime permissions (notifications) stay for the user to grant. A device has one clock: the framework's
 * (Robolectric's, which starts at a fixed time) is set to the wall clock that the app's own code reads.
 * Android's media session service hands a controller's transport calls (play, pause, playFromUri…) to the
 * session's callback; Robolectric's stand-in for it drops them, so the host passes them on. After the app's onCreate,
 * its services are bound as Android binds them.
 */
class TestVelveViaApp : VelveViaApp() {
    /** The app's services, held as Android's process holds the ones it runs (their binders hold them only weakly). */
    private val services = mutableListOf<Service>()

    override fun onCreate() {
        // Set first, so the providers and the app's onCreate see wall-clock time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS or PackageManager.GET_PROVIDERS)
        val installTime = info.requestedPermissions.orEmpty().filter {
            // A permission whose info cannot be found counts as install-time, unless it is
            // POST_NOTIFICATIONS. Dangerous permissions are never granted here.
            runCatching { packageManager.getPermissionInfo(it, 0).protection != PermissionInfo.PROTECTION_DANGEROUS }
                .getOrDefault(it != android.Manifest.permission.POST_NOTIFICATIONS)
        }
        shadowOf(this).grantPermissions(*installTime.toTypedArray())
        // Created before super.onCreate, as Android creates providers before the application.
        info.providers.orEmpty().forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // Must come before super.onCreate so sessions created during it go through the proxy.
        routeMediaSessions()
        // Media plays as on a device: every source prepares at once and lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        super.onCreate()
        // After super.onCreate, because services may depend on the app being created.
        bindServices()
    }

    private fun routeMediaSessions() {
        val manager = getSystemService(MediaSessionManager::class.java)
        val system = ReflectionHelpers.getField<ISessionManager>(manager, "mService")
        ReflectionHelpers.setField(manager, "mService", intercept(system) { method, args ->
            if (method.name != "createSession") return@intercept null
            val session = method.invoke(system, *args) as ISession
            // Index 1 follows createSession's parameter order.
            val callback = args[1] as ISessionCallback
            intercept(session) { get, _ ->
                if (get.name != "getController") null else intercept(session.controller) { call, callArgs -> transport(callback, call, callArgs) }
            }
        })
    }

    /** A controller's call `x(package, …)` reaches the session as `onX(package, pid, uid, …)`; others stay unanswered. */
    private fun transport(callback: ISessionCallback, call: Method, args: Array<Any?>): Any? {
        // For example, play(package) becomes onPlay(package, pid, uid), and sendCustomAction
        // becomes onCustomAction.
        val name = "on" + call.name.removePrefix("send").replaceFirstChar { it.uppercase() }
        // Plus 2 for the pid and uid inserted after the package.
        val target = ISessionCallback::class.java.methods.find { it.name == name && it.parameterCount == args.size + 2 }
            ?: return null
        target.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
        return Unit
    }

    /** [target] as its interface, with [answer]'s result for a call, or [target]'s own when [answer] gives null. */
    private inline fun <reified T : Any> intercept(target: T, crossinline answer: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val given = args ?: emptyArray()
            answer(method, given) ?: method.invoke(target, *given)
        } as T

    /**
     * Binding to one of the app's services hands over the binder its onBind gives the intent the app sends: for its
     * class and for each action of its manifest filters (MediaBrowserCompat binds the player with
     * android.media.browse.MediaBrowserService). Robolectric needs the binder before bindService, so each service is
     * created here, once the app is.
     */
    private fun bindServices() {
        for (service in packageManager.getPackageInfo(packageName, PackageManager.GET_SERVICES).services.orEmpty()) {
            val component = ComponentName(packageName, service.name)
            @Suppress("UNCHECKED_CAST")
            val created = Robolectric.buildService(Class.forName(service.name) as Class<Service>).create().get().also(services::add)
            val actions = shadowOf(packageManager).getIntentFiltersForService(component).flatMap { it.actionsIterator().asSequence().toList() }
            // One intent for the class itself, plus one per filter action, each mapped to the same
            // binder.
            for (intent in listOf(Intent().setComponent(component)) + actions.map { Intent(it).setComponent(component) }) {
                shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, component, created.onBind(intent))
            }
        }
    }
}
