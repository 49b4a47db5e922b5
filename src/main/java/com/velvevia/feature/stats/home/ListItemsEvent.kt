package com.velvevia.feature.stats.home

import com.velvevia.library.core.base.State
import app.ui.GrowItem

/**
 * Event carrying the loaded list of grow items.
 */
sealed class ListItemsEvent : State() {
    data class ListItemsFetched(val listItems: List<GrowItem>) : ListItemsEvent()
}
