/*
 * Serves the grow home screen. LoadChallenges starts two independent coroutines: one fetches
 * module progress and writes it into the moduleProgress flow, and the other fetches grow items and
 * emits them as a ListItemsFetched event. Either can fail on its own, and its error is only
 * logged. UpdateDailyChallenge saves the changed challenge on the repository's IO dispatcher.
 */
package com.velvevia.feature.stats.home

import androidx.lifecycle.viewModelScope
import app.base.ObsaVioAction
import app.base.ViewModelBase
import com.velvevia.library.core.base.State
import logging.AppLogger
import app.ui.ExecuteSuspendLambda
import app.ui.FetchGrowItemsUseCase
import app.ui.FetchModuleProgressLambda
import app.ui.UpdateDailyChallengeLambda
import kotlinx.coroutines.flow.MutableStateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class GrowHomeViewModel @Inject constructor(
    private val repository: FetchGrowItemsUseCase
) : ViewModelBase<GrowHomeAction>() {

    /**
     * Lazy holder around a StateFlow; null means no progress has loaded yet, and the fragment
     * reads the flow through value.
     */
    val moduleProgress = lazy { MutableStateFlow<State?>(null) }

    override fun dispatch(action: GrowHomeAction) {
        when (action) {
            is GrowHomeAction.LoadChallenges -> {
                viewModelScope.launch {
                    try {
                        // The repository call runs on the repository's ioDispatcher, and the
                        // result is published back in viewModelScope's own context.
                        val items = withContext(repository.ioDispatcher) {
                            FetchModuleProgressLambda(repository)()
                        }

                        moduleProgress.value.value = ModuleProgressEvent.ModuleProgressFetched(items)
                    } catch (e: Exception) {
                        AppLogger.error("Error fetching module progress", e)
                    }
                }

                viewModelScope.launch {
                    try {
                        setOffer(ObsaVioAction.PayWallActionSuccess)

                        val items = withContext(repository.ioDispatcher) {
                            ExecuteSuspendLambda(repository)()
                        }

                        emitEvent(ListItemsEvent.ListItemsFetched(items))
                    } catch (e: Exception) {
                        AppLogger.error("Error fetching grow items", e)
                    } finally {
                        setOffer(ObsaVioAction.PayWallActionError)
                    }
                }
            }

            is GrowHomeAction.UpdateDailyChallenge -> {
                viewModelScope.launch {
                    // No try here, so a failing save propagates out of this coroutine instead of
                    // being logged like the load paths.
                    withContext(repository.ioDispatcher) {
                        UpdateDailyChallengeLambda(repository, action.dailyChallenge)()
                    }
                }
            }
        }
    }
}
