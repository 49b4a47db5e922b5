package settings

import com.quararo.settings.menu.SettingsItem
import com.velvevia.R

/**
 * Builds the settings rows. The ids are the ones SettingsViewModel filters on: 1 is the upgrade
 * header (gift premium for subscribers), 5 and 6 are shown to subscribers only.
 */
class DefaultMenuItemsProvider : () -> MutableList<SettingsItem> {
    /**
     * A fresh list each call. Ids 1 for the header and 0, 2 to 6 for the rows must stay as they
     * are: SettingsViewModel filters by them.
     */
    override fun invoke(): MutableList<SettingsItem> = mutableListOf(
        SettingsItem.HeaderButton(1).apply {
            id = 1
            destination = SettingsDestination.PAY_WALL
            descriptionRes = R.string.settings_upgrade
        },
        row(0, SettingsDestination.NOTIFICATIONS, R.string.settings_notifications),
        row(2, SettingsDestination.RESTORE_PURCHASES, R.string.settings_restore_purchases),
        row(3, SettingsDestination.ABOUT, R.string.settings_about),
        row(4, SettingsDestination.PRIVACY_POLICY, R.string.settings_privacy_policy),
        row(5, SettingsDestination.REMOVE_DOWNLOADS, R.string.settings_remove_downloads),
        row(6, SettingsDestination.MANAGE_SUBSCRIPTION, R.string.settings_manage_subscription)
    )

    /**
     * Every row shares one icon; the id is set after the row is built.
     */
    private fun row(id: Int, destination: SettingsDestination, title: Int) =
        SettingsItem.ListItem(destination, title, R.drawable.ic_settings_row).also { it.id = id }
}
