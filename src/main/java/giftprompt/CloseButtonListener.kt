package giftprompt

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.quararo.train.gift.GiftPromptFragment
import deeplink.ModuleNavigator

/** The gift prompt's close item: back to where the prompt was opened from. */
class CloseButtonListener(private val fragment: GiftPromptFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        ModuleNavigator.navigateUp(fragment)
        // Returns true for every item, so any menu click is reported as handled and closes the
        // prompt.
        return true
    }
}
