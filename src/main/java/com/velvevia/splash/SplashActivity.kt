/*
 * Shows a system splash screen, asks the view model for the next page and closes itself once a
 * navigation effect arrives. On each start it also opens a referral session carrying the launch
 * intent's data URI.
 */
package com.velvevia.splash

import splashscreen.SplashScreenApi31
import splashscreen.SplashScreenCompat
import referral.ReferralSessionManager
import referral.SessionLog
import app.crash.InjectableActivity
import app.splash.SplashDeepLinkRouter
import app.splash.SplashKeepOnScreenCondition
import app.splash.SplashViewModel
import com.library.core.base.Effect
import effects.EffectObserver
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels

@SuppressLint("CustomSplashScreen")
class SplashActivity : InjectableActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // API 31 and later use the platform splash, while older versions use the compat path. Both
        // are installed and given their keep-on-screen condition before super.onCreate.
        val splashScreen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreenApi31(this)
        } else {
            SplashScreenCompat(this)
        }
        splashScreen.install()

        splashScreen.keepOnScreenWhile(SplashKeepOnScreenCondition())

        super.onCreate(savedInstanceState)

        // The observer is registered before Launch is sent, so an effect emitted in response to
        // Launch already has a listener.
        EffectObserver.observe(this, viewModel.effect(), this::updateEffect)
        viewModel.action(SplashAction.Launch)
    }

    override fun onStart() {
        super.onStart()
        val sessionBuilder = ReferralSessionManager.initSession(this)
        // A null intent, or one without data, passes null, so the session starts with no link.
        val data = intent?.data
        SessionLog.debug("InitSessionBuilder setting withData with " + data)
        sessionBuilder.data = data
        sessionBuilder.start()
    }

    private fun updateEffect(effect: Effect) {
        // Any navigation effect starts the main screen and ends this activity; no other effect is
        // handled here.
        if (effect is SplashEffect.Navigation) {
            SplashDeepLinkRouter(this).invoke(effect)
            finish()
        }
    }

    private val viewModel: SplashViewModel by viewModels()
}
