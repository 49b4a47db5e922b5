/*
 * Handles the search screen's actions: a query starts a paged search whose pages become state, and
 * an item check emits an audio effect based on the item's subscription need and the current
 * subscription status. Each check runs in its own coroutine, and errors in either path are only
 * logged.
 */
package com.quararo.train.search_training

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.velvevia.library.core.base.ViewModelBase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import train.search.MappingFlow
import train.search.SearchTrainingUseCase
import train.search.SubscriptionActiveCheck
import train.search.TrainingPagingSource

class SearchTrainingViewModel(
    private val repository: SearchTrainingUseCase,
) : ViewModelBase<SearchTrainingAction>() {

    /**
     * Holds only the newest search; it is replaced on every query.
     */
    private var searchJob: Job? = null

    override fun onAction(action: SearchTrainingAction) {
        when (action) {
            is SearchTrainingAction.SearchTrainings -> {
                // Each query starts a new coroutine; the earlier one is cancelled so its
                // states can no longer be set.
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    try {
                        // Every PagingData the flow emits replaces the screen's state.
                        searchTrainingsFlow(action.title).collectLatest { paginationList ->
                            setState(SearchTrainingState.SearchTrainingList(paginationList))
                        }
                    } catch (e: Exception) {
                        AppLogger.error("Error searching trainings and lessons: $e")
                    }
                }
            }
            is SearchTrainingAction.CheckSubscriptionStatus -> {
                viewModelScope.launch {
                    try {
                        val isActive = SubscriptionActiveCheck(repository)()

                        // Example: an item needing a subscription while the check returns false
                        // gives NoAudio; the same item with an active subscription, or any item
                        // not needing one, gives TrainingAudio.
                        if (action.item.requiresSubscription && !isActive) {
                            emitEffect(SearchTrainingEffect.AudioEffect.NoAudio)
                        } else {
                            emitEffect(SearchTrainingEffect.AudioEffect.TrainingAudio(action.item))
                        }
                    } catch (e: Exception) {
                        AppLogger.error("Error checking subscription status: $e")
                    }
                }
            }
        }
    }

    // Paged search results, cached for the lifetime of the view model
    private fun searchTrainingsFlow(query: String): MappingFlow {
        // Loads 20 items per page; PagingConfig's default first load is three pages, 60 items.
        val config = PagingConfig(pageSize = 20)
        // A factory, not one source: the pager calls it for a fresh TrainingPagingSource whenever
        // it needs one, each bound to this query.
        val sourceFactory = { TrainingPagingSource(repository, query) }
        val trainings = Pager(config, pagingSourceFactory = sourceFactory).flow.cachedIn(viewModelScope)
        return MappingFlow(trainings)
    }

    /** Another name of sendEffect. */
    private fun emitEffect(effect: SearchTrainingEffect) = sendEffect(effect)
}
