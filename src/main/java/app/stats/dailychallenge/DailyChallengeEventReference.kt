/*
 * Receives UI events for a DailyChallengesFragment and passes any fetched list items to the
 * fragment's adapter.
 */
package app.stats.dailychallenge

import com.velvevia.feature.stats.dailychallenges.DailyChallengesFragment
import com.velvevia.feature.stats.dailychallenges.DailyChallengesState
import viewmodel.DailyChallengesUiEvent

/**
 * Hands the list items fetched for a [DailyChallengesFragment] over to its adapter.
 */
class DailyChallengeEventReference(
    private val fragment: DailyChallengesFragment
) : (DailyChallengesUiEvent) -> Unit {

    override fun invoke(event: DailyChallengesUiEvent) {
        // Only a DailyChallengesState.ListItemsFetched event reaches the adapter; any other event
        // passes through with no effect.
        when (event) {
            is DailyChallengesState -> when (event) {
                is DailyChallengesState.ListItemsFetched -> fragment.adapter.value.submitList(event.listItems)
            }
        }
    }
}
