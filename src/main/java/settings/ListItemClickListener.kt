package settings

import android.view.View
import com.quararo.settings.menu.SettingsAdapter
import com.quararo.settings.menu.SettingsItem

/** A tap on a list row hands the row's destination to the adapter's listener. */
class ListItemClickListener(
    private val adapter: SettingsAdapter,
    private val item: SettingsItem.ListItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The adapter's listener is read at each tap, so a replaced listener takes effect.
        adapter.listener.onClick(item.destination)
    }
}
