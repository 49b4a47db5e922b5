package giftpaywall

import android.view.View
import com.velvevia.databinding.GiftModePayWallBinding
import com.velvevia.feature.onboarding.pay_wall.GiftModePayWallFragment

/** A tap on the gift plan card marks it as the chosen plan. */
class PayWallClickListener(
    private val binding: GiftModePayWallBinding,
    private val fragment: GiftModePayWallFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Nothing here clears the selection, so repeated taps keep the card selected.
        binding.included.root.isSelected = true
    }
}
