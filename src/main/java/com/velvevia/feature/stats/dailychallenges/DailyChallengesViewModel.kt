/*
 * Routes daily-challenge actions to coroutines launched in viewModelScope; each builds a handler
 * from this view model, and Complete also passes its challenge.
 */
package com.velvevia.feature.stats.dailychallenges

import androidx.lifecycle.viewModelScope
import com.velvevia.feature.stats.dailychallenges.DailyChallengesAction.Complete
import com.velvevia.feature.stats.dailychallenges.DailyChallengesAction.Load
import base.BaseViewModel
import kotlinx.coroutines.launch
import challenges.ChallengeRepository
import challenges.LoadChallengeAction

class DailyChallengesViewModel(
    val repository: ChallengeRepository
) : BaseViewModel<DailyChallengesAction>() {

    override fun onAction(action: DailyChallengesAction) {
        // Each action launches its own coroutine, so repeated actions may overlap; all are
        // cancelled when viewModelScope ends with the view model.
        when (action) {
            is Load -> viewModelScope.launch { LoadDailyChallengesCoroutine(this@DailyChallengesViewModel) }
            is Complete -> viewModelScope.launch { LoadChallengeAction(this@DailyChallengesViewModel, action.challenge) }
        }
    }
}
