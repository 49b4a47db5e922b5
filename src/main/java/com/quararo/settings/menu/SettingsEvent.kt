/*
 * Defines data-free singleton events that the settings screen hands to its view model.
 */
package com.quararo.settings.menu

import base.Event

sealed class SettingsEvent: Event() {

    object LoadEvent : SettingsEvent()

    object RetryEvent : SettingsEvent()

    object DismissEvent : SettingsEvent()

    object RestorePurchase : SettingsEvent()

    object RemoveDownloads : SettingsEvent()

}
