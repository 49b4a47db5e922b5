/*
 * Event carrying the loaded grow items for the home list.
 */
package com.velvevia.feature.stats.home

import app.base.DailyChallengesUiEvent
import app.ui.GrowItem

sealed class ListItemsEvent : DailyChallengesUiEvent() {
    data class ListItemsFetched(val listItems: List<GrowItem>) : ListItemsEvent()
}
