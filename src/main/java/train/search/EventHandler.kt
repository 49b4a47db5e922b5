/*
 * Reacts to UI events, but acts only on the search-training ones, handing the received paging data
 * to the fragment's list adapter.
 */
package train.search

import com.quararo.train.search_training.SearchTrainingFragment
import com.quararo.train.search_training.SearchTrainingState as SearchTrainingUiEvent
import ui.DailyChallengesUiEvent

class EventHandler(private val receiver: SearchTrainingFragment) :
    Function1<DailyChallengesUiEvent, Unit> {
    override fun invoke(uiEvent: DailyChallengesUiEvent) {
        if (uiEvent is SearchTrainingUiEvent) {
            // This when is an expression, so each new subtype needs a branch here before the code
            // compiles.
            return when (val myUiEvent: SearchTrainingUiEvent = uiEvent) {
                is SearchTrainingUiEvent.SearchTrainingList -> {
                    // The view lifecycle stops the submission when the fragment's view is
                    // destroyed.
                    receiver.adapter.submitData(
                        receiver.viewLifecycleOwner.lifecycle,
                        myUiEvent.trainings
                    )

                }
            }
        }
    }
}
