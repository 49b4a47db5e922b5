/*
 * Serves two screens from one callable, chosen by variant: 0 fills the daily challenge offer card
 * on a HomeFragment, and any other value handles the product fetch on a
 * GiftDeeplinkPayWallFragment. receiver is cast to match variant, so a mismatched pair throws
 * ClassCastException.
 */
package app.home.callbacks

import android.view.View
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.HomeChallengeState
import base.DailyChallengesUiEvent
import com.velvevia.feature.onboarding.pay_wall.GiftDeeplinkPayWallFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallState

class HomeOfferBinder(
    private val receiver: Any,
    private val variant: Int,
) : (DailyChallengesUiEvent) -> Unit {

    override fun invoke(event: DailyChallengesUiEvent) {
        when (variant) {
            0 -> {
                // Only successful fetches go on; a null challenge hides the card and blanks both
                // texts via orEmpty.
                if (event !is HomeChallengeState.DailyChallengeFetchingSuccess) return
                with(receiver as HomeFragment) {
                    val offer = event.challenge
                    binding!!.offerCard.visibility = if (offer != null) View.VISIBLE else View.GONE
                    binding!!.offerTitle.text = offer?.title.orEmpty()
                    binding!!.offerSubtitle.text = offer?.description.orEmpty()
                    // Dimmed only when a challenge exists and is marked completed; null counts as
                    // not completed.
                    setDimmed(offer?.isCompleted == true)
                    // The listener is set even when offer is null and receives that null.
                    binding!!.offerCard.setOnClickListener(FavoriteClickListener(this, offer))
                }
            }
            else -> {
                // Any event other than ProductFetched leaves the pay wall untouched.
                if (!(event is PayWallState.ProductFetched)) return
                with(receiver as GiftDeeplinkPayWallFragment) {
                    val offering = event.offering
                    binding!!.productsGroup.visibility = View.VISIBLE
                    // The "Gift" package and the whole offering are both stored on the fragment.
                    giftPackage = offering.getPackage("Gift")
                    this.offering = offering
                }
            }
        }
    }
}
