package giftprompt

import android.view.View
import com.quararo.train.gift.GiftPromptFragment
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

/** The gift prompt's one action: the gift-mode pay wall (the only destination meant for it). */
class ClickListener(private val fragment: GiftPromptFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        ModuleNavigator.navigateToLink(fragment, ModuleNavDirections.GiftModePayWallLink, ModuleNavigator.forwardNavOptions)
    }
}
