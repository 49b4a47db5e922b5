package com.library.data.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import logging.AppLogger

/**
 * One instance binds per created fragment view through a single shared connection; service stays
 * null until onServiceConnected runs.
 */
class IntroAudioLifecycleCallbacks(private val context: Context) : FragmentManager.FragmentLifecycleCallbacks() {

    var service: IntroAudioService? = null
    var bound = false

    // Resumes the intro audio.
    override fun onFragmentResumed(
        fm: FragmentManager,
        f: Fragment,
    ) {
        // Does nothing until the binding completes; onServiceConnected starts the player itself
        // for that case.
        service?.playerLazy?.value?.start()
    }

    // Pauses the intro audio.
    override fun onFragmentPaused(
        fm: FragmentManager,
        f: Fragment,
    ) {
        service?.playerLazy?.value?.pause()
    }

    // Binds to the intro audio service once a fragment view exists.
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?,
    ) {
        val intent = Intent(this.context, IntroAudioService::class.java)
        try {
            // BIND_AUTO_CREATE creates the service if needed, and its onCreate already starts the
            // player.
            this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            // On failure service stays null, so resume and pause do nothing.
            AppLogger.w("Error starting service")
        }
    }


    // Unbinds from the intro audio service.
    override fun onFragmentViewDestroyed(
        fm: FragmentManager,
        f: Fragment,
    ) {
        if (bound) {
            this.context.unbindService(connection)
            // onServiceDisconnected does not run after an unbind, so a second child fragment's
            // view going away must not unbind again.
            bound = false
        }
    }

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder,
        ) {
            val binder = service as IntroAudioService.IntroAudioBinder
            this@IntroAudioLifecycleCallbacks.service = binder.service
            this@IntroAudioLifecycleCallbacks.service?.playerLazy?.value?.start()
            // Set only once connected, so onFragmentViewDestroyed unbinds only a binding that
            // actually completed.
            bound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Runs only when the service is lost unexpectedly, not after unbindService.
            service = null
            bound = false
        }
    }
}
