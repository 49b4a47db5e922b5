package app.home.callbacks

import com.velvevia.library.core.base.Loading
import android.view.View
import coil.load
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.HomePodcastAction
import base.DailyChallengesUiEvent
import com.velvevia.feature.onboarding.pay_wall.GiftDeeplinkPayWallFragment

class HomePodcastPayWallBinder(
    private val receiver: Any,
    private val variant: Int,
) : (Any) -> Unit {

    /**
     * variant 0 binds podcast details on a HomeFragment; any other variant maps purchase results
     * onto the pay wall's retry view. Receiver and event types must match variant, or the
     * casts throw.
     */
    override fun invoke(event: Any) {
        when (variant) {
            0 -> {
                val state = event as DailyChallengesUiEvent
                if (state !is HomePodcastAction.FetchPodcastDetails) return
                with(receiver as HomeFragment) {
                    val podcastDetails = state.podcastDetails
                    // The card is made visible on every FetchPodcastDetails and is never hidden
                    // here.
                    binding!!.podcastCard.visibility = View.VISIBLE
                    binding!!.podcastGuest.text = podcastDetails.guestName
                    binding!!.podcastTitle.text = podcastDetails.title
                    binding!!.podcastImage.load(
                        "https://storage.example/data/Podcast/" + podcastDetails.image
                    ) {
                        // Color resource used as placeholder and error image
                        placeholder(2131034256)
                        // The same resource fills both the loading placeholder and the failure
                        // image.
                        error(2131034256)
                    }
                }
            }
            else -> {
                val state = event as Loading
                val fragment = receiver as GiftDeeplinkPayWallFragment
                // Other ObsaVioEvent values leave the button unchanged.
                when (state) {
                    is Loading.PayWallActionSuccess -> {
                        fragment.binding!!.retry.showProgress()
                    }
                    is Loading.PayWallActionError -> {
                        fragment.binding!!.retry.hideProgress()
                    }
                }
            }
        }
    }
}
