/*
 * Runs a bound service that owns one lazily created player: creating the service creates and
 * starts the player, binding hands clients the service itself through the binder, and destroying
 * the service releases the player.
 */
package com.library.data.util

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import audio.PlayerFactory
import logging.AppLogger

class IntroAudioService : Service() {


    private val binder = IntroAudioBinder()

    val playerLazy = lazy(PlayerFactory(this))

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    inner class IntroAudioBinder : Binder() {
        val service: IntroAudioService
            get() = this@IntroAudioService
    }


    override fun onCreate() {
        super.onCreate()
        playerLazy.value.start()
    }

    override fun onDestroy() {
        AppLogger.d("IntroAudioService destroyed")
        playerLazy.value.release()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
