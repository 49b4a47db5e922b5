package app.stats.dailychallenge

import com.velvevia.feature.stats.dailychallenges.DailyChallengesFragment

/**
 * Scrolls the fragment's list back to its first position.
 */
class ResetListPositionAction(
    private val fragment: DailyChallengesFragment
) : () -> Unit {
    /**
     * Throws if called while the fragment's binding is null, such as after its view is destroyed.
     */
    override fun invoke() = fragment.binding!!.recyclerView.scrollToPosition(0)
}
