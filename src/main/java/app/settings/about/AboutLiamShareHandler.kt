/*
 * Fallback for CustomTabLauncher that ignores the string it receives and navigates the fragment
 * forward to an in-app WebPage destination built from the stored url.
 */
package app.settings.about

import deeplink.ModuleNavDirections
import app.navigation.ModuleNavigator
import com.quararo.settings.about_liam.AboutLiamFragment

class AboutLiamShareHandler(
    private val fragment: AboutLiamFragment,
    private val url: String
) : (String) -> Unit {

    override fun invoke(it: String) {
        ModuleNavigator.navigateToLink(
            fragment,
            ModuleNavDirections.WebPage(url),
            ModuleNavigator.forwardNavOptions
        )
    }
}
