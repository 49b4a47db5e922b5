/*
 * Routes events to one of two screens by variant: 0 treats each event as a DailyChallengesUiEvent
 * and fills the quote card on a HomeFragment, and any other value treats it as a pay wall Effect
 * and either navigates up or shows the retry error. Both the event and the receiver are cast
 * without checks, so a mismatched pair throws ClassCastException before any view is changed.
 */
package app.home.callbacks

import android.view.View
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.HomeQuoteState
import base.DailyChallengesUiEvent
import com.velvevia.library.core.base.Effect
import com.velvevia.R
import deeplink.ModuleNavigator
import com.velvevia.feature.onboarding.pay_wall.GiftDeeplinkPayWallFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallEffect

class HomeQuotePayWallBinder(
    private val receiver: Any,
    private val variant: Int,
) : (Any) -> Unit {

    override fun invoke(event: Any) {
        when (variant) {
            0 -> {
                // The cast runs before the type check, so a non-DailyChallengesUiEvent throws
                // rather than being skipped; only QuoteFetchingSuccess continues.
                val state = event as DailyChallengesUiEvent
                if (state !is HomeQuoteState.QuoteFetchingSuccess) return
                with(receiver as HomeFragment) {
                    val quote = state.quote
                    // A null quote hides the card, and the text falls back to empty.
                    binding!!.quoteCard.visibility = if (quote != null) View.VISIBLE else View.GONE
                    binding!!.quoteText.text = quote?.quote.orEmpty()
                    // The share listener is bound even for a null quote and receives that null.
                    binding!!.quoteButton.setOnClickListener(ShareQuoteClickListener(this, quote))
                }
            }
            else -> {
                val state = event as Effect
                val fragment = receiver as GiftDeeplinkPayWallFragment
                // There is no else branch, so every other Effect value does nothing.
                when (state) {
                    is PayWallEffect.ShowErrorEffect.ShowErrorEffectImpl -> {
                        // Navigation is handed the pay wall fragment itself.
                        ModuleNavigator.navigateUp(fragment)
                    }
                    is PayWallEffect.DismissEffect.DismissEffectImpl -> {
                        // The retry view shows its error state on DismissEffectImpl, and
                        // ShowErrorEffectImpl goes to ModuleNavigator.
                        fragment.binding!!.retry.setErrorMessage(R.string.purchase_button_error_text)
                        // As in every branch here, binding is asserted non-null, so an effect that
                        // arrives after the view is destroyed throws.
                        fragment.binding!!.retry.showRetry()
                    }
                }
            }
        }
    }
}
