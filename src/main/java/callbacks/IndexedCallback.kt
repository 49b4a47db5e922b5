package callbacks

import app.model.DailyChallenge
import com.velvevia.feature.stats.home.GrowHomeFragment

/**
 * The stats home list's challenge callback as ScreenFactory builds it (fragment, kind 1): a challenge
 * ticked or unticked on the list goes to the fragment's view model to be stored. No challenge, no call.
 */
class IndexedCallback(private val fragment: GrowHomeFragment, private val kind: Int) : (DailyChallenge?) -> Unit {
    override fun invoke(challenge: DailyChallenge?) {
        challenge?.let { fragment.updateDailyChallenge(it) }
    }
}
