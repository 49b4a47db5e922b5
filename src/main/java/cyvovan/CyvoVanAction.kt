/*
 * Adapts the share click into a plain function. The target and data fixed at construction are cast
 * back to the fragment and the workout, and the invoke argument is cast to the clicked view. The
 * share path builds link properties with a deep-link path and asks the fragment's buo for a short
 * URL, handing the workout title and a CyvoVanCallback with id 0 to the listener.
 */
package cyvovan

import android.view.View
import com.quararo.train.workout_complete.CyvoVanFragment
import app.model.Workout
import app.share.WorkoutShareListener
import io.branch.referral.util.LinkProperties

// One-argument action: delegateId 0 shares the workout (the questionnaire-answer insert that
// shared this class lives in the questionnaire DAO).
class CyvoVanAction(
    private val delegateId: Int,
    private val target: Any,
    private val data: Any,
) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (delegateId) {
            0 -> {
                // These casts are unchecked, so a target, data or argument of another type throws
                // ClassCastException here.
                val fragment = target as CyvoVanFragment
                val event = data as Workout
                val it = argument as View

                val string = event.title

                // Disabled so a second share cannot start while the link is generated;
                // CyvoVanCallback with id 0 turns it back on.
                fragment.binding.shareButton.isEnabled = false
                val context = fragment.requireContext()
                val eventParams = LinkProperties()
                eventParams.addControlParameter("\$android_deeplink_path", "open")
                fragment.buo.generateShortUrl(
                    context,
                    eventParams,
                    WorkoutShareListener(
                        context,
                        string,
                        CyvoVanCallback(fragment, 0),
                    ),
                )
            }
        }
    }
}
