/*
 * Event carrying the fetched meditation progress, stored in GrowHomeViewModel's moduleProgress
 * flow.
 */
package com.velvevia.feature.stats.home

import app.base.DailyChallengesUiEvent
import app.ui.MeditationProgressItem

sealed class ModuleProgressEvent : DailyChallengesUiEvent() {
    data class ModuleProgressFetched(val meditationProgress: MeditationProgressItem) :
        ModuleProgressEvent()
}
