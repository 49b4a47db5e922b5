/*
 * Handles a successful offerings result for ModuleViewViewModel. It signals loading, then sends
 * NotificationDismissed when the current offering's annual-discount package has an intro offer.
 */
package app.train.moduleview

import com.quararo.train.module_view.ModuleViewEffect
import com.quararo.train.module_view.ModuleViewViewModel
import com.velvevia.library.core.base.Loading
import com.revenuecat.purchases.Offerings

class OfferingsIntroCallback(
    private val viewModel: ModuleViewViewModel,
) : Function1<@ParameterName(name = "p1") Any?, Unit> {
    override fun invoke(p1: Any?) {
        val offering = p1 as Offerings
        viewModel.sendAction(Loading.PayWallActionError)
        // Any null link in the chain, such as no current offering or no such package, skips the
        // effect.
        if (offering.current?.getPackage("annual-discount")?.product?.subscriptionOptions?.introOffer != null) {
            viewModel.sendEffect(ModuleViewEffect.NotificationEffect.NotificationDismissed)
        }
    }
}
