/*
 * Switches to the main dispatcher to write the fetched daily challenge into the inner value of
 * exerciseModeChangeStatus, so background coroutines can call it.
 */
package app.home.callbacks

import com.velvevia.feature.home.HomeChallengeState
import com.velvevia.feature.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun dispatchDailyChallenge(viewModel: HomeViewModel, ch: HomeChallengeState.DailyChallengeFetchingSuccess) = withContext(Dispatchers.Main) {
    viewModel.exerciseModeChangeStatus.value.value = ch
}
