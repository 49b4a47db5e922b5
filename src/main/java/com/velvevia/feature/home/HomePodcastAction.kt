/*
 * Wraps fetched PodcastDetails as the single home podcast event, a DailyChallengesUiEvent subtype.
 */
package com.velvevia.feature.home

import base.DailyChallengesUiEvent
import app.model.PodcastDetails

sealed class HomePodcastAction : DailyChallengesUiEvent() {
    data class FetchPodcastDetails(val podcastDetails: PodcastDetails): HomePodcastAction()
}
