/*
 * Kind 0 shares a string from the home fragment; any other value records an upgrade analytics
 * event, then fetches RevenueCat customer info and passes it to a handler for the gift pay wall.
 */
package app.home.callbacks

import android.view.View
import app.paywall.ui.GiftDeeplinkCustomerInfoHandler
import com.velvevia.feature.base.BaseFragment
import com.velvevia.feature.home.HomeFragment
import com.velvevia.feature.home.R
import com.velvevia.feature.onboarding.pay_wall.GiftDeeplinkPayWallFragment
import com.velvevia.feature.onboarding.pay_wall.PayWallEvent
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by the home screen and the gift pay wall;
 * [kind] selects which of the two behaviours runs.
 */
public class SwitchClickListener(
    private val target: BaseFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 requires target to be a HomeFragment; any other type throws
                // ClassCastException here.
                val fragment = target as HomeFragment
                val message = fragment.getString(R.string.mailbox_full)
                fragment.shareText(message)
            }
            else -> run {
                // Any nonzero kind, such as 1 or -1, requires a GiftDeeplinkPayWallFragment.
                val fragment = target as GiftDeeplinkPayWallFragment
                fragment.viewModel.onAction(
                    PayWallEvent.TrackAnalyticEvent("Subscription: Upgrade Requested")
                )
                // The holder starts empty and is shared with the handler, which runs only on a
                // successful fetch; no error handler is passed here.
                val productId = Ref.ObjectRef<String?>()
                Purchases.sharedInstance.getCustomerInfoWith(onSuccess = GiftDeeplinkCustomerInfoHandler(productId, fragment))
            }
        }
    }
}
