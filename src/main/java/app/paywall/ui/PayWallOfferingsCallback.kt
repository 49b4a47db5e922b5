/*
 * Fills the paywall with prices once products are fetched. It writes the three formatted prices
 * and derives a per-month annual price and a struck-through lifetime price. It then stores the
 * offering on the fragment, shows the content and selects the annual plan. Other states are
 * ignored.
 */
package app.paywall.ui

import android.graphics.Paint
import android.view.View
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallState
import com.velvevia.R
import com.velvevia.library.core.base.State
import java.text.NumberFormat
import java.util.Currency

internal class PayWallOfferingsCallback(private val receiver: PayWallFragment) : (State) -> Unit {
    override fun invoke(event: State): Unit = with(receiver) {

        when(event) {
            is PayWallState.ProductFetched -> {
                val offering = event.offering

                // A missing package gives an empty string, which later fails number parsing, so
                // the derived price is skipped.
                val annualPrice = offering.annual?.product?.price?.formatted ?: ""
                val annualCurrencyCode = offering.annual?.product?.price?.currencyCode
                val lifetimeCurrencyCode = offering.lifetime?.product?.price?.currencyCode
                val monthlyPrice = offering.monthly?.product?.price?.formatted ?: ""
                val lifetimePrice = offering.lifetime?.product?.price?.formatted ?: ""

                binding!!.also {
                    with(it) {
                        this.annualPrice.text = annualPrice
                        this.monthlyPrice.text = monthlyPrice
                        this.monthlyPriceSubtext.text = getString(R.string.monthly_price, monthlyPrice)
                        this.lifetimePrice.text = lifetimePrice

                        // Commas become dots, then every dot not followed by a digit and every
                        // non-digit is removed. "$49.99" gives "49.99" and "49,99 €" gives
                        // "49.99". "1,299.99" becomes "1.299.99", which does not parse, so that
                        // line keeps its old text.
                        val saveAnnual = annualPrice
                            .replace(",", ".")
                            .replace("([.](?!\\d)|[^\\d.])+".toRegex(), "")

                        saveAnnual.toDoubleOrNull()?.let { annualNumber ->
                            val nf = NumberFormat.getCurrencyInstance()
                            nf.maximumFractionDigits = 2
                            // The code is only read after a price parsed, so the annual product
                            // exists here. The currency follows the product, while the number
                            // style follows the device locale.
                            nf.currency = Currency.getInstance(annualCurrencyCode)

                            val monthlyAmount = nf.format(annualNumber / 12)

                            annualMonthlyPrice.text = getString(R.string.monthly_price, monthlyAmount)
                        }

                        val saveLifetime = lifetimePrice
                            .replace(",", ".")
                            .replace("([.](?!\\d)|[^\\d.])+".toRegex(), "")

                        saveLifetime.toDoubleOrNull()?.let { lifetimeNumber ->
                            val nf = NumberFormat.getCurrencyInstance()
                            nf.maximumFractionDigits = 2
                            nf.currency = Currency.getInstance(lifetimeCurrencyCode)

                            // The strike price is twice the lifetime price, so 99.99 shows as
                            // 199.98 in the product's currency.
                            this.lifetimeStrikePrice.text = nf.format(lifetimeNumber * 2)
                            this.lifetimeStrikePrice.paintFlags = this.lifetimeStrikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                        }
                    }

                }

                this.offering = event.offering
                binding!!.content.visibility = View.VISIBLE
                // The annual plan is the one selected when the plans appear.
                updateSelectedPlan(binding!!.annualPlan)
            }
        }
    }
}
