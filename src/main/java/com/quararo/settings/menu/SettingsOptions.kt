package com.quararo.settings.menu

/** The settings rows, shared and adjusted in place by SettingsViewModel on every load. */
object SettingsOptions {
    /**
     * One process-wide list: every holder sees changes made in place.
     */
    val items: MutableList<SettingsItem> = mutableListOf()
}
