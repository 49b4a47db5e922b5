/*
 * Lists the actions dispatched to the module view model: fetching a module's days, screen
 * lifecycle signals, and adding or removing a favorite day.
 */
package com.quararo.train.module_view

import com.velvevia.library.core.base.Action

sealed class ModuleViewEvent : Action() {
    data class FetchTrainingDays(val moduleId: Long) : ModuleViewEvent()
    object ScreenCreated : ModuleViewEvent()
    object ScreenResumed : ModuleViewEvent()
    data class AddFavorite(val dayId: Long, val contentIdentifier: String) : ModuleViewEvent()
    data class RemoveFavorite(val dayId: Long, val contentIdentifier: String) : ModuleViewEvent()
}
