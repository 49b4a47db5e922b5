/*
 * Callback that opens a web page showing the text fixed at construction; the string passed to
 * invoke is ignored, so every call shows the same page.
 */
package app.home.callbacks

import com.velvevia.feature.home.HomeFragment
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

public class ShowNoteCallback(
    private val host: HomeFragment,
    private val text: String
) : (String) -> Unit {

    override fun invoke(it: String) {
        ModuleNavigator.navigateToLink(
            host,
            ModuleNavDirections.WebPage(text),
            ModuleNavigator.forwardNavOptions
        )
    }
}
