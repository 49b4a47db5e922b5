/*
 * On click, hands the unable_period string to the fragment's shareText; the clicked view is not
 * used.
 */
package app.home.callbacks

import android.view.View
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.R

public class ShowTextClickListener(
    private val host: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val message = host.getString(R.string.unable_period)
        host.shareText(message)
    }
}
