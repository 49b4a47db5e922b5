package train.search

import com.quararo.train.search_training.SearchTrainingFragment
import com.quararo.train.search_training.SearchTrainingState as SearchTrainingUiEvent
import com.velvevia.library.core.base.State

class EventHandler(private val receiver: SearchTrainingFragment) :
    Function1<State, Unit> {
    override fun invoke(uiEvent: State) {
        // Events of other types are ignored.
        if (uiEvent is SearchTrainingUiEvent) {
            return when (val myUiEvent: SearchTrainingUiEvent = uiEvent) {
                is SearchTrainingUiEvent.SearchTrainingList -> {
                    // Submits the new list tied to the view lifecycle, so updates stop when the
                    // view is destroyed.
                    receiver.adapter.submitData(
                        receiver.viewLifecycleOwner.lifecycle,
                        myUiEvent.trainings
                    )

                }
            }
        }
    }
}
