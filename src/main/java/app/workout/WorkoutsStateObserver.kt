/*
 * Applies WorkoutsFetched states to the workouts screen. It switches between the empty view and
 * the list, then submits the new items to the adapter. Other states are ignored.
 */
package app.workout

import androidx.core.view.isVisible
import app.mvi.DailyChallengesUiEvent
import com.quararo.train.workouts.WorkoutsFragment
import com.quararo.train.workouts.WorkoutsState

class WorkoutsStateObserver(
    private val fragment: WorkoutsFragment
) : (DailyChallengesUiEvent) -> Unit {

    override fun invoke(state: DailyChallengesUiEvent) {
        if(state is WorkoutsState) {
            when(state) {
                is WorkoutsState.WorkoutsFetched -> {
                    // Exactly one of the two views is visible. An empty list shows only emptyView
                    // but is still submitted, which clears the adapter.
                    val noWorkouts = state.workouts.isEmpty()
                    val binding = fragment.binding!!
                    binding.emptyView.isVisible = noWorkouts
                    binding.workoutsList.isVisible = !noWorkouts

                    // Reading the lazy adapter may create it.
                    fragment.adapter.submitList(
                        state.workouts
                    )
                }
            }
        }
    }
}
