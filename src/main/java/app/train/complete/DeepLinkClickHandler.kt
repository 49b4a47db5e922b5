/*
 * Handles clicks on the share button. When a deep link is present, it disables the fragment's deep
 * link button and asks the fragment's share dialog for a short url. A TrainingShareListener titled
 * by path receives the result.
 */
package app.train.complete

import io.branch.referral.util.LinkProperties
import android.view.View
import app.share.TrainingShareListener
import com.quararo.train.training_complete.TrainingCompleteFragment

class DeepLinkClickHandler(
    private val fragment: TrainingCompleteFragment,
    private val path: String?,
    private val deepLink: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        deepLink?.let {
            // The button is disabled first so that repeated taps don't start more requests.
            // LinkErrorCallback enables it again if link creation fails.
            fragment.binding!!.deepLinkButton.isEnabled = false
            val context = fragment.requireContext()

            fragment.shareDialog.generateShortUrl(
                context,
                LinkProperties().apply {
                    addControlParameter("\$android_deeplink_path", "open")
                },
                TrainingShareListener(
                    context = context,
                    title = path ?: "",
                    onFailure = LinkErrorCallback(fragment)
                )
            )
        }
    }
}
