package settings

import android.view.View
import com.quararo.settings.menu.SettingsAdapter
import com.quararo.settings.menu.SettingsItem

/** A tap on the header button hands its destination, when it has one, to the adapter's listener. */
class HeaderButtonClickListener(
    private val adapter: SettingsAdapter,
    private val item: SettingsItem.HeaderButton
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A header without a destination ignores the tap; the listener is read at tap time.
        item.destination?.let { adapter.listener.onClick(it) }
    }
}
