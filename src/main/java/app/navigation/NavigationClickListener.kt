/*
 * Dispatches a click on actionType and casts host to the fragment type that branch needs, so a
 * host of another type makes the click throw ClassCastException.
 */
package app.navigation

import android.view.View
import app.settings.about.AboutLiamShareHandler
import app.ui.insets.CustomTabLauncher
import com.quararo.settings.about_liam.AboutLiamFragment
import com.velvevia.feature.home.daily_challenge_completed.DailyChallengeCompletedFragment
import deeplink.ModuleNavigator
import e3.BaseFragment

// Two distinct actions share this listener:
//  - DailyChallengeCompletedFragment: ModuleNavigator.navigateUp
//  - AboutLiamFragment: CustomTabLauncher.launchUrl
class NavigationClickListener(val host: BaseFragment, val actionType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            // Only 0 selects navigation; every other value, negatives included, takes the URL
            // branch.
            0 -> ModuleNavigator.navigateUp(host as DailyChallengeCompletedFragment)
            else -> {
                val f = host as AboutLiamFragment
                // The URL comes from a string resource and is given both to the launcher and to
                // AboutLiamShareHandler.
                val url = f.getString(2131952086)
                CustomTabLauncher.launchUrl(f.requireContext(), url, AboutLiamShareHandler(f, url))
            }
        }
    }
}
