package app.stats.dailychallenge

import com.velvevia.feature.stats.dailychallenges.DailyChallengesAdapter
import com.velvevia.feature.stats.dailychallenges.DailyChallengesFragment
import selection.ChallengeSelection

/**
 * Kind 0 creates the [DailyChallengesAdapter] of a [DailyChallengesFragment]; any other kind updates
 * the state holder of a [ChallengeSelection] and notifies its listener.
 */
class DailyChallengeFunction(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Both handlers cast target to the fragment, so kind 0 requires a
            // DailyChallengesFragment or throws ClassCastException.
            0 -> DailyChallengesAdapter(
                ChallengeToggleHandler(target as DailyChallengesFragment),
                ResetListPositionAction(target as DailyChallengesFragment)
            )
            else -> with(target as ChallengeSelection) {
                stateHolder.apply {
                    // True only when selection is enabled and more than one item is selected; a
                    // single selection leaves it false.
                    value = selectionEnabled &&
                            selectedCount() > 1
                    // Runs after the value is set, so the listener reads the updated state.
                    listener?.invoke()
                }
                // Gives the non-adapter branch a Unit result instead of the state holder.
                Unit
            }
        }
    }
}
