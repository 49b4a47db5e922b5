/*
 * Handles a failed offerings fetch: logs the error, sends PayWallActionError to the view model,
 * then sends DismissEffect, which PromptEventHandler turns into an error on the retry view.
 */
package obsavio

import com.velvevia.feature.home.discount_offer.ObsaVioEffect
import com.velvevia.feature.home.discount_offer.ObsaVioPromptViewModel
import com.revenuecat.purchases.PurchasesError
import com.velvevia.library.core.base.Loading
import logging.AppLogger

internal class OfferingsErrorHandler(private val viewModel: ObsaVioPromptViewModel) :
    (PurchasesError) -> Unit {
    override fun invoke(p1: PurchasesError) {
        AppLogger.info("Error fetching offerings", p1)
        viewModel.sendAction(
            Loading.PayWallActionError
        )
        viewModel.sendEffect(
            ObsaVioEffect.NavigationEffect.DismissEffect
        )
    }
}
