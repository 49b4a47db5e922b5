/*
 * Collects podcast details from the podcast data source and, for each non-null emission, launches
 * dispatchPodcastDetailsCoroutine in viewModelScope. An upstream error is logged and dispatched as
 * ErrorState, which ends the collection.
 */
package com.velvevia.feature.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Fetches podcast details and updates the state when they are available
 */
suspend fun HomeViewModel.fetchPodcastDetails() {
    // Suspends for as long as the flow keeps emitting; fetching and the catch block run on
    // ioDispatcher.
    repository.podcastDataSource.getPodcastDetailsFlow()
        .catch { e ->
            AppLogger.error("Error fetching podcast details", e)
            dispatch(HomeState.ProgressState.ErrorState)
        }
        .flowOn(ioDispatcher)
        .collect { podcastDetails ->
                if (podcastDetails != null) {
                    // Null emissions are skipped with no state change.
                    val mappedEvent = HomePodcastAction.FetchPodcastDetails(podcastDetails)

                    viewModelScope.launch  {
                        dispatchPodcastDetailsCoroutine(mappedEvent)
                    }
                }
        }
}
