/*
 * Hosts the app's navigation. It inflates the layout, wires the bottom navigation to the
 * NavController, picks the start screen from the launching intent, and shows the bottom bar only
 * inside the workout, diet and progress graphs. It also rebroadcasts volume key presses within the
 * app.
 */
package com.velvevia

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.isGone
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.NavigationUI
import app.crash.InjectableActivity
import app.databinding.ActivityMainBinding
import app.locale.AppLocale
import app.ui.util.findNavController
import timber.log.Timber

class MainActivity : InjectableActivity(), NavController.OnDestinationChangedListener {

    lateinit var binding: ActivityMainBinding

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        Timber.d("navDestination -> $destination")
        // Visibility follows the destination's immediate parent graph, so a screen nested one
        // graph deeper inside those graphs hides the bar.
        binding.bottomNavigation.isGone = when (destination.parent?.id) {
            R.id.workoutNavGraph,
            R.id.dietNavGraph,
            R.id.progressNavGraph -> false
            else -> true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLocale.onCreate(this)
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater).also { binding ->
            setContentView(binding.root)
        }

        val navController = findNavController()
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)

        // The listener is registered before the graph is set below, so the first destination
        // already updates the bar. binding must be assigned by then because the listener reads it.
        findNavController().addOnDestinationChangedListener(this)

        // Set the navigation start destination
        val navigateToIntro = intent?.getStringExtra("arg.navigate_to") == "navigate_to.intro"
        // Only that exact extra value selects the intro screen; a missing intent or extra falls
        // back to home.
        val startDestination = when {
            navigateToIntro -> R.id.introFragment
            else -> R.id.homeFragment
        }

        findNavController().apply {
            graph = navInflater.inflate(R.navigation.navigation).apply {
                setStartDestination(startDestination)
            }
        }

    }

    override fun onDestroy() {
        // Mirrors the registration in onCreate so the controller drops its reference to this
        // activity.
        findNavController().removeOnDestinationChangedListener(this)
        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The broadcast is limited to this package, and super still runs so the normal volume
        // change also happens.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Forward volume key presses as a broadcast to the app itself
            sendBroadcast(Intent("INTENT_VOLUME").apply {
                setPackage(packageName)
                putExtra("EXTRA_KEY_CODE", keyCode)
            })
        }
        return super.onKeyDown(keyCode, event)
    }
}
