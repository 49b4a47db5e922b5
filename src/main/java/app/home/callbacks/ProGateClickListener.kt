/*
 * Click handler that sends the user to one of three destinations based on flags on the fragment,
 * which HomeEventHandler sets from status effects.
 */
package app.home.callbacks

import android.view.View
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.R
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

public class ProGateClickListener(
    private val host: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // isPodcastPlaying takes precedence: when true a web page opens and neither pay wall is
        // shown, whatever isSubscribed holds.
        if (host.isPodcastPlaying) {
            ModuleNavigator.navigateToLink(
                host,
                ModuleNavDirections.WebPage(host.getString(R.string.tablet_title), host.getString(R.string.close_button_message)),
                ModuleNavigator.forwardNavOptions
            )
            return
        }
        // isSubscribed true picks the gift mode pay wall, false the standard one.
        if (host.isSubscribed) {
            ModuleNavigator.navigateToLink(host, ModuleNavDirections.GiftModePayWallLink, ModuleNavigator.forwardNavOptions)
        } else {
            ModuleNavigator.navigateToLink(host, ModuleNavDirections.PayWallLink, ModuleNavigator.forwardNavOptions)
        }
    }
}
