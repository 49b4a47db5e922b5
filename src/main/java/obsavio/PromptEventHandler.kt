/*
 * Maps prompt effects to UI work on the fragment. A subscription update navigates to the home link
 * with the stack replaced. A dismiss sets an error message on the retry view and shows it, so the
 * screen stays open. Effects that are not ObsaVioEffect are ignored, and any other ObsaVioEffect
 * throws NoWhenBranchMatchedException.
 */
package obsavio

import com.velvevia.feature.home.discount_offer.ObsaVioEffect
import com.velvevia.feature.home.discount_offer.ObsaVioPromptFragment
import com.velvevia.library.core.base.Effect
import deeplink.ModuleNavigator
import deeplink.ModuleNavDirections
import kotlin.NoWhenBranchMatchedException

internal class PromptEventHandler(private val fragment: ObsaVioPromptFragment) :
    (Effect) -> Unit {
    override fun invoke(p1: Effect) {
        when (p1) {
            is ObsaVioEffect -> {
                when (p1) {
                    is ObsaVioEffect.MessageEffect.SubscriptionUpdatedEffect -> {
                        ModuleNavigator.navigateToLinkReplacingStack(fragment, ModuleNavDirections.HomeLink)
                    }
                    is ObsaVioEffect.NavigationEffect.DismissEffect -> {
                        // Dismiss does not close the screen here; it shows an error on the retry
                        // view.
                        fragment.binding!!.retry
                            .setErrorMessage(
                                2131951798
                            )

                        // Requires the fragment's binding to be non-null, like the message call
                        // above.
                        fragment.binding!!.retry.showRetry()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
