/*
 * Closes the reminder prompt from its toolbar menu by navigating up from the fragment.
 */
package notification

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.quararo.settings.notification_reminder.NotificationReminderFragment
import com.velvevia.R
import deeplink.ModuleNavigator

/** The reminder prompt's close item leaves the prompt. */
class MenuItemClickListener(private val fragment: NotificationReminderFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Any other item returns false, leaving it unhandled.
        if (item.itemId != R.id.action_close) return false
        ModuleNavigator.navigateUp(fragment)
        return true
    }
}
