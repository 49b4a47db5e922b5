/*
 * Turns daily challenge actions into coroutines on viewModelScope, so work started here is
 * cancelled when the view model is cleared. A load runs FetchAllDailyChallengesJob with this view
 * model, and an update passes the action's challenge to updateDailyChallengeViewModel. Each
 * dispatch launches its own coroutine, so repeated calls can run at the same time.
 */
package com.velvevia.feature.stats.dailychallenges

import androidx.lifecycle.viewModelScope
import app.base.ViewModelBase
import app.stats.dailychallenge.updateDailyChallengeViewModel
import app.stats.dailychallenge.FetchAllDailyChallengesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DailyChallengeViewModel @Inject constructor(
    val fetchAllDailyChallengesUseCase: FetchAllDailyChallengesUseCase
) : ViewModelBase<DailyChallengeAction>() {

    override fun dispatch(action: DailyChallengeAction) {
        when (action) {
            is DailyChallengeAction.LoadAction -> {
                viewModelScope.launch {
                    FetchAllDailyChallengesJob(this@DailyChallengeViewModel)()
                }
            }

            is DailyChallengeAction.UpdateAction -> {
                viewModelScope.launch {
                    updateDailyChallengeViewModel(action.dailyChallenge)
                }
            }
        }
    }

}
