package app.train.complete

import T5.d_2
import android.view.View
import app.share.TrainingShareListener
import com.quararo.train.training_complete.TrainingCompleteFragment

class DeepLinkClickHandler(
    private val fragment: TrainingCompleteFragment,
    private val path: String?,
    private val deepLink: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Does nothing when no deep link was supplied.
        deepLink?.let {
            // Disabled so repeat taps cannot start a second link request; LinkErrorCallback
            // re-enables it on failure, and nothing here re-enables it on success.
            fragment.binding!!.shareButton.isEnabled = false
            val context = fragment.requireContext()

            fragment.buo.a(
                context,
                d_2().apply {
                    f.put("\$android_deeplink_path", "open")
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
