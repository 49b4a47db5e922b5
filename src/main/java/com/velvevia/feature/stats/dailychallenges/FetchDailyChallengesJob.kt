/*
 * Fetches every daily challenge on the loader's IO dispatcher and converts each one into a
 * ListItem. The result is posted to the view model as a single ListItemsFetched state, with the
 * footer appended last.
 */
package com.velvevia.feature.stats.dailychallenges

import app.stats.dailychallenge.fetchAllDailyChallengesExecute
import com.velvevia.feature.stats.dailychallenges.DailyChallengeItem.FooterItem
import com.velvevia.feature.stats.dailychallenges.DailyChallengeItem.ListItem
import kotlinx.coroutines.withContext

class FetchAllDailyChallengesJob(
    private val viewModel: DailyChallengeViewModel,
) {
    suspend operator fun invoke() {
        val loader = viewModel.fetchAllDailyChallengesUseCase
        // Only the fetch runs on the IO dispatcher; the mapping and posting that follow run in the
        // caller's context.
        val list = withContext(loader.ioDispatcher) { loader.fetchAllDailyChallengesExecute() }
            .map {
                ListItem(
                    id = it.id,
                    description = it.description,
                    title = it.title,
                    dayId = it.dayId,
                    isCompleted = it.isCompleted,
                )
            }

        viewModel.postState(
            DailyChallengesState.ListItemsFetched(
                ArrayList<DailyChallengeItem>()
                    .apply {
                        addAll(list)
                        // The footer is added even when no challenges come back, so an empty
                        // result still posts a list with one row.
                        add(FooterItem)
                    }
            )
        )
    }

}
