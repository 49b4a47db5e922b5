/*
 * Holds the default menu items, built by the provider on first access and reused afterwards.
 */
package com.quararo.settings.menu

import settings.DefaultMenuItemsProvider

object MenuItems {

    val defaultMenuItems = lazy(DefaultMenuItemsProvider())

}
