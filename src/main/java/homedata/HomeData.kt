package homedata

import app.home.callbacks.IntroOfferChecker
import app.home.callbacks.OfferingsErrorHandler
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.velvevia.feature.home.HomeViewModel

// The home screen's use case and billing callbacks under the names HomeViewModel gives them; the work
// is done by the classes of app.home.callbacks.

typealias FetchTrainingCategoriesContinuation = app.home.callbacks.FetchTrainingCategoriesContinuation

/**
 * internal: visible only inside this module.
 */
internal typealias CustomerInfoCallback = app.home.callbacks.SubscriptionErrorLogger

/** Offerings that could not be fetched for the discount check are logged. */
class OfferingsErrorCallback : (PurchasesError) -> Unit {
    override fun invoke(error: PurchasesError) {
        // A new handler is made for each failed fetch.
        OfferingsErrorHandler().invoke(error)
    }
}

/** The discount check on the fetched offerings (see [IntroOfferChecker]). */
class OfferingsSuccessCallback(showIntroOffer: Boolean, viewModel: HomeViewModel) : (Offerings) -> Unit {
    /**
     * showIntroOffer is fixed when the callback is made and applies to every offerings result it
     * receives.
     */
    private val checker = IntroOfferChecker(showIntroOffer, viewModel)

    override fun invoke(offerings: Offerings) {
        checker.invoke(offerings)
    }
}
