/*
 * The full row list, footer included, that the daily challenges screen renders.
 */
package com.velvevia.feature.stats.dailychallenges

import com.velvevia.library.core.base.State

sealed class DailyChallengesState : State() {
    data class ListItemsFetched(val listItems: ArrayList<DailyChallengeItem>) : DailyChallengesState()
}
