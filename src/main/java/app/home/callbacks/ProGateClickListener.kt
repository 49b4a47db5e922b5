package app.home.callbacks

import android.view.View
import com.velvevia.feature.home.HomeFragment
import com.velvevia.R
import modulelist.ModuleNavDirections
import modulelist.ModuleNavigator

public class ProGateClickListener(
    private val host: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // While isPodcastPlaying is set, only the dialog is shown and neither destination is
        // opened.
        if (host.isPodcastPlaying) {
            ModuleNavigator.showDialog(
                host,
                host.getString(R.string.tablet_title),
                host.getString(R.string.close_button_message)
            )
            return
        }
        // Subscribed users go to Premium and all others to the pay wall, both with the default
        // navigation options.
        if (host.isSubscribed) {
            ModuleNavigator.navigateWithActionOptions(host, ModuleNavDirections.Premium, ModuleNavigator.defaultOptions)
        } else {
            ModuleNavigator.navigateWithActionOptions(host, ModuleNavDirections.PayWall, ModuleNavigator.defaultOptions)
        }
    }
}
