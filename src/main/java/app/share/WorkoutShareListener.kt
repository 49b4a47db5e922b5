/*
 * Handles the result of a workout share-link request. On success it opens the system share chooser
 * with the link as text, using the workout popover message as both title and subject. On error it
 * logs the error and calls onFailure.
 */
package app.share

import android.content.Context
import android.content.Intent
import com.velvevia.R
import io.branch.referral.Branch
import io.branch.referral.BranchError

class WorkoutShareListener(
    private val context: Context,
    private val title: String,
    private val onFailure: () -> Unit,
) : Branch.BranchLinkCreateListener {

    override fun onLinkCreate(url: String?, error: BranchError?) {
        if (error == null) {
            val subject = context.getString(R.string.daily_workout_popover_message, title)
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                // The title uses the same string resource and argument as the subject above.
                putExtra(
                    Intent.EXTRA_TITLE,
                    context.getString(R.string.daily_workout_popover_message, title)
                )
                putExtra(Intent.EXTRA_SUBJECT, subject)
                // The url may be null, because only a null error selects this branch.
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/plain"
            }
            context.startActivity(
                Intent.createChooser(sendIntent, "Share with")
            )
        } else {
            logging.AppLogger.info("Error generating link: $error")
            onFailure()
        }
    }
}
