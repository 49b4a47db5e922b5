package com.velvevia.feature.home

import com.velvevia.library.core.base.State
import app.model.PodcastDetails

/**
 * Extends State, not Action, so it is not a HomeAction.
 */
sealed class HomePodcastAction : State() {
    data class FetchPodcastDetails(val podcastDetails: PodcastDetails): HomePodcastAction()
}
