/*
 * Holds the settings screen's one state, carrying the fetched menu rows.
 */
package com.quararo.settings.menu

import base.State

sealed class SettingsState: State() {

    data class SettingsOptionsFetched(
        val menuItems: List<SettingsItem>
    ): SettingsState()

}
