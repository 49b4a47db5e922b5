/*
 * Receives the result of a RevenueCat offerings request as an untyped callback and routes it by
 * the branch code fixed at construction. Branch 0 treats the argument as a PurchasesError, logs it
 * and signals the ModuleViewViewModel. Any other branch treats it as Offerings and then does one
 * of two things. It stores the current offering in the ObsaVioPromptViewModel's state, or it
 * dismisses that prompt when there is none.
 */
package app.train.moduleview

import com.quararo.train.module_view.ModuleViewViewModel
import com.velvevia.library.core.base.Loading
import com.velvevia.library.core.base.ViewModelBase
import com.velvevia.feature.home.discount_offer.ObsaVioEffect
import com.velvevia.feature.home.discount_offer.ObsaVioPromptViewModel
import com.velvevia.feature.home.discount_offer.ObsaVioState
import logging.AppLogger
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

/**
 * The receiver must match the branch: a ModuleViewViewModel for 0, an ObsaVioPromptViewModel
 * otherwise, or the cast throws ClassCastException.
 */
class OfferingsCallback(
    private val receiver: ViewModelBase<*>,
    private val branch: Int,  // 0 = offerings error, otherwise offerings received
) : Function1<@ParameterName(name = "p1") Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                val viewModel = receiver as ModuleViewViewModel
                val error = p1 as PurchasesError
                AppLogger.error("Error fetching offerings: $error")
                viewModel.sendAction(Loading.PayWallActionError)
            }

            else -> {
                val obsaVioPromptViewModel = receiver as ObsaVioPromptViewModel
                val offering = p1 as Offerings
                obsaVioPromptViewModel.sendAction(Loading.PayWallActionError)
                if (offering.current != null) {
                    obsaVioPromptViewModel.setState(
                        ObsaVioState.ProductFetched(
                            offering.current!!
                        )
                    )
                } else {
                    // With no current offering there is no product to show, so the prompt is
                    // dismissed through an effect instead of a state.
                    AppLogger.warn("Current offering is null")
                    obsaVioPromptViewModel.sendEffect(
                        ObsaVioEffect.NavigationEffect.DismissEffect
                    )
                }
            }
        }
    }
}
