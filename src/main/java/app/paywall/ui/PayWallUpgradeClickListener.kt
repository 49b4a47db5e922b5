/*
 * Click handler for the paywall upgrade action. It reports an analytics event, creates an empty
 * holder whose element starts as null, and fetches customer info; PayWallCustomerInfoHandler then
 * fills the holder and chooses the purchase. No failure handler is passed.
 */
package app.paywall.ui

import android.view.View
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent
import com.velvevia.feature.onboarding.pay_wall.PayWallFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlin.jvm.internal.Ref

class PayWallUpgradeClickListener(
    private val fragment: PayWallFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val f = fragment

        f.viewModel.onAction(PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Requested"))

        // Get current customer info to check active subscriptions
        val upgradeProductId: Ref.ObjectRef<String?> = Ref.ObjectRef()

        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = PayWallCustomerInfoHandler(upgradeProductId, f)
        )
    }

}
