/*
 * The only state the view model emits: a fetched module and which training to display.
 */
package com.quararo.train.module_view

import com.velvevia.library.core.base.State
import com.library.data.model.Module

sealed class ModuleViewState : State() {
    data class TrainingDaysFetched(val module: Module, val trainingToDisplay: Int) : ModuleViewState()
}
