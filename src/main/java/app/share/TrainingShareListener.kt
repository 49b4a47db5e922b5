/*
 * Handles the result of a short share-link request for a training. On success it opens the system
 * share chooser with the link and a subject and title built from the training title. On error it
 * logs the error and runs the failure callback.
 */
package app.share

import io.branch.referral.Branch
import io.branch.referral.BranchError
import com.velvevia.R
import android.content.Context
import android.content.Intent
import app.train.complete.LinkErrorCallback

class TrainingShareListener(
    private val context: Context,
    private val title: String,
    private val onFailure: LinkErrorCallback,
) : Branch.BranchLinkCreateListener {

    override fun onLinkCreate(url: String?, error: BranchError?) {
        if (error == null) {
            val subject = context.getString(R.string.training_share_message, title)
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TITLE,
                    context.getString(R.string.training_share_title, title)
                )
                putExtra(Intent.EXTRA_SUBJECT, subject)
                // The url can still be null here, because only a null error selects this branch.
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/plain"
            }
            context.startActivity(
                Intent.createChooser(sendIntent, "Share with")
            )
        } else {
            logging.AppLogger.info("Error generating link: $error")
            // With LinkErrorCallback this re-enables the deep link button and shows an error
            // snackbar.
            onFailure()
        }
    }
}
