/*
 * Opens the liam_website string in a Custom Tab on click, with an AboutLiamShareHandler built from
 * the same URL as the fallback if no suitable browser is found.
 */
package app.settings.about

import android.view.View
import com.velvevia.R
import app.ui.insets.CustomTabLauncher
import com.quararo.settings.about_liam.AboutLiamFragment

class AboutLiamLinkListener(
    private val fragment: AboutLiamFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val url = fragment.getString(R.string.liam_website)

        CustomTabLauncher.launchUrl(
            fragment.requireContext(),
            url,
            AboutLiamShareHandler(fragment, url)
        )
    }
}
