/*
 * Declares a sealed State whose only subtype, CurrentModule, carries a module, an optional next
 * training day and a started flag.
 */
package com.velvevia.feature.home

import com.library.data.model.Day
import com.library.data.model.Module
import com.velvevia.library.core.base.State

sealed class HomeState2 : State() {
    data class CurrentModule(
        val module: Module,
        val nextTraining: Day?,
        val hasStartedTraining: Boolean
    ) : HomeState2()
}
