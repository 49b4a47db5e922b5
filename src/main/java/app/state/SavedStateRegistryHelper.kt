/*
 * Restores and saves a nested Bundle under a fixed key for the controller. performRestore must run
 * once, before the owner reaches STARTED, and keeps the nested bundle in controller.f; performSave
 * writes that bundle back together with the output of each provider in controller.d.
 */
package app.state

import android.os.Bundle
import M2.x_2
import O.c_2
import R0.b_2
import o0.Lifecycle

class SavedStateRegistryHelper(
   val savedStateController: S0.b_2
) {
   val savedStateProvider: b_2 = b_2(savedStateController)

    fun performRestore(bundle: Bundle?) {
        val controller = this.savedStateController
        val registryOwner = controller.a

        if (!controller.e) {
            controller.a()
        }

        if (registryOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
            error("performRestore cannot be called when owner is ${registryOwner.lifecycle.currentState}")
        }
        // Flag g is set at the end of the first restore, so a second call fails this check.
        check(!controller.g) { "SavedStateRegistry was already restored." }
        var restoredClassesBundle: Bundle? = null
        if (bundle != null && bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            // A key that is present but holds a null bundle goes to x_2.c rather than being
            // treated as absent.
            restoredClassesBundle = bundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                ?: x_2.c("androidx.lifecycle.BundlableSavedStateRegistry.key")
        }
        controller.f = restoredClassesBundle
        controller.g = true
    }

    fun performSave(bundle: Bundle) {
        val controller = this.savedStateController
        // Starting from the restored state keeps entries that have no provider now; a provider
        // with the same key overwrites its restored entry.
        val outBundle = c_2.a(*emptyArray())
        val restoredState = controller.f
        if (restoredState != null) {
            outBundle.putAll(restoredState)
        }
        // Holds the lock on controller.c while iterating controller.d.
        synchronized(controller.c) {
            for ((key, provider) in controller.d) {
                outBundle.putBundle(key, provider.a())
            }
        }
        // An empty result writes nothing, leaving the caller's bundle without the key.
        if (!outBundle.isEmpty) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", outBundle)
        }
    }

}
