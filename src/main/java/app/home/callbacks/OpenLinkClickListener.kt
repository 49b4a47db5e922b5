/*
 * Opens the privacy_link string in an external viewer on click; if starting the activity throws,
 * for example when no app handles the URI, an error dialog is shown instead.
 */
package app.home.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.util.showErrorDialog
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.R

public class OpenLinkClickListener(
    private val host: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(host.getString(R.string.privacy_link)))
            host.startActivity(intent)
        } catch (e: Exception) {
            val message = host.getString(R.string.privacy_error)
            showErrorDialog(host, message)
        }
    }
}
