package com.velvevia.feature.stats.home

import com.velvevia.library.core.base.State
import app.ui.MeditationProgressItem

/**
 * Event emitted once module progress has been loaded.
 */
sealed class ModuleProgressEvent : State() {
    data class ModuleProgressFetched(val meditationProgress: MeditationProgressItem) :
        ModuleProgressEvent()
}
