/*
 * Renders the discount offer for a ProductFetched state: it picks the annual-discount package and
 * reads its intro-phase price and regular price as formatted strings. It then fills the fragment's
 * price and discount texts. The purchase button and both texts become visible only when both price
 * strings exist. States that are not ObsaVioState are ignored, and any other ObsaVioState throws
 * NoWhenBranchMatchedException. Every binding access requires the fragment's binding to be
 * non-null.
 */
package obsavio

import android.view.View
import app.train.moduleview.FragmentClickListener
import numbers.NumberRounding
import com.velvevia.feature.home.discount_offer.ObsaVioPromptFragment
import com.velvevia.feature.home.discount_offer.ObsaVioState
import com.velvevia.library.core.base.State
import kotlin.NoWhenBranchMatchedException
import common.PriceParser

internal class OfferPricesBinder(private val fragment: ObsaVioPromptFragment) :
    (State) -> Unit {
    override fun invoke(p1: State) {
        when (p1) {
            is ObsaVioState -> {
                when (p1) {
                    is ObsaVioState.ProductFetched -> {
                        // Stored on the fragment; if the offering has no such package, both price
                        // chains below yield null and nothing is shown.
                        fragment.selectedPackage = p1.offering.getPackage("annual-discount")

                        val discountedPrice = fragment.selectedPackage?.product
                            ?.subscriptionOptions?.introOffer?.introPhase
                            ?.price?.formatted
                        val offPrice = fragment.selectedPackage?.product?.price?.formatted

                        if (discountedPrice != null && offPrice != null) {
                            // The discount text is set only when both strings parse; the price
                            // text, click listener and visibility do not depend on parsing.
                            val parsed = PriceParser.parse(offPrice)
                            if (parsed != null) {
                                val discountedParsed = PriceParser.parse(discountedPrice)
                                if (discountedParsed != null) {
                                    val cutPrice = discountedParsed.toDouble()
                                    // Example: regular 50.00 and intro 35.00 give (50 - 35) / 50 *
                                    // 100 = 30, so 30 / 5 = 6 and 6 * 5 = 30.
                                    val percentDiff = (parsed - cutPrice) / parsed * 100

                                    // Discount percentage shown in steps of 5
                                    fragment.binding!!.discountText.text = fragment.getString(
                                        2131951864,
                                        NumberRounding.round(percentDiff / 5) * 5
                                    )
                                }
                            }
                            fragment.binding!!.priceText.text = fragment.getString(
                                2131951785,
                                discountedPrice,
                                offPrice
                            )

                            fragment.binding!!.purchaseButton
                                .setOnClickListener(FragmentClickListener(fragment, 2))

                            fragment.binding!!.purchaseButton.visibility = View.VISIBLE
                            fragment.binding!!.priceText.visibility = View.VISIBLE
                            fragment.binding!!.discountText.visibility = View.VISIBLE
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
