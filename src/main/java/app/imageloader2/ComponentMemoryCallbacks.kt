/*
 * Passes system memory-trim callbacks to an ImageLoader2's memory cache and keeps a network
 * observer for that loader, while holding the loader only through a weak reference. Every method
 * takes the instance's lock. Once the loader has been collected, the next call to observeNetwork,
 * onConfigurationChanged or onTrimMemory unregisters and shuts everything down. observeNetwork
 * builds the observer only once and stores the observer's starting state in isOnline.
 */
package app.imageloader2

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import app.config.ContextColorHelper
import app.http.ConnectivityNetworkObserver
import app.http.NetworkObserver
import app.http.NoopNetworkObserver
import app.imageloader.ImageLoader2
import java.lang.ref.WeakReference

class ComponentMemoryCallbacks(imageLoader: ImageLoader2) : ComponentCallbacks2 {

    val imageLoaderRef = WeakReference(imageLoader)

    var context: Context? = null

    var networkObserver: NetworkObserver? = null

    var isOnline = true

    var isShutdown = false

    fun observeNetwork() {
        synchronized(this) {
            val imageLoader = imageLoaderRef.get()
            if (imageLoader != null) {
                if (networkObserver == null) {
                    // A real connectivity observer is used only when the disk cache is enabled, a
                    // ConnectivityManager exists and ACCESS_NETWORK_STATE is granted; otherwise,
                    // or if its constructor throws, a no-op observer is used.
                    networkObserver = if (imageLoader.options.diskCacheEnabled) {
                        val context = imageLoader.context
                        val connectivityManager =
                            ContextColorHelper.getSystemService(context, ConnectivityManager::class.java)
                        if (connectivityManager != null && ContextColorHelper.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                            try {
                                ConnectivityNetworkObserver(connectivityManager, this)
                            } catch (_: Exception) {
                                NoopNetworkObserver()
                            }
                        } else {
                            NoopNetworkObserver()
                        }
                    } else {
                        NoopNetworkObserver()
                    }
                    this.isOnline = networkObserver!!.isEnabled()
                }
            } else {
                unregister()
            }
        }
    }

    /**
     * The body runs at most once, because isShutdown stays true afterwards and later calls do
     * nothing.
     */
    fun unregister() = synchronized(this) {
        if (!isShutdown) {
            isShutdown = true
            context?.unregisterComponentCallbacks(this)
            networkObserver?.shutdown()
            imageLoaderRef.clear()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) = synchronized(this) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader == null) unregister()
    }

    @Suppress("DEPRECATION")
    override fun onLowMemory() = synchronized(this) {
        // The lock is reentrant, so onTrimMemory can take it again here; low memory is treated as
        // the most severe trim level.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        synchronized(this) {
            val imageLoader = imageLoaderRef.get()
            if (imageLoader != null) {
                imageLoader.memoryCache.value?.trimMemory(level)
            } else {
                unregister()
            }
        }
    }
}
