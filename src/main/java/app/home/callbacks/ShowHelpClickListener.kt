/*
 * On click, shares the email_us string through the fragment's shareText; the clicked view is not
 * used.
 */
package app.home.callbacks

import android.view.View
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.R

public class ShowHelpClickListener(
    private val host: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val message = host.getString(R.string.email_us)
        host.shareText(message)
    }
}
