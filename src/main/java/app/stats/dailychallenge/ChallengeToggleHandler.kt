package app.stats.dailychallenge

import com.velvevia.feature.stats.dailychallenges.DailyChallengeAction
import com.velvevia.feature.stats.dailychallenges.DailyChallengesFragment
import app.model.DailyChallenge

/**
 * Sends a toggled [DailyChallenge] to the fragment's view model as an update action.
 */
class ChallengeToggleHandler(
    private val fragment: DailyChallengesFragment
) : (DailyChallenge) -> Unit {

    /**
     * The toggle is not applied here; it is turned into an UpdateAction and dispatched to the view
     * model, which handles the change.
     */
    override fun invoke(challenge: DailyChallenge) = with (fragment) {
        viewModel.value.dispatch(DailyChallengeAction.UpdateAction(challenge))
    }
}
