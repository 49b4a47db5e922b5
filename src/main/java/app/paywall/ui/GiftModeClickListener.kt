/*
 * On click, fetches the current customer info and hands it to GiftModePurchaseAction. It also
 * passes a fresh, empty productId holder, which the action fills and then reads.
 */
package app.paywall.ui

import android.view.View
import com.velvevia.feature.onboarding.pay_wall.GiftModePayWallFragment
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlin.jvm.internal.Ref

internal class GiftModeClickListener(
    private val fragment: GiftModePayWallFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val productId = Ref.ObjectRef<String?>()

        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = GiftModePurchaseAction(productId, fragment)
        )
    }
}
