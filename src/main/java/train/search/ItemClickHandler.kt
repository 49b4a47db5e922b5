/*
 * Turns a tapped training into a subscription-status check on the view model instead of opening it
 * directly.
 */
package train.search

import com.quararo.train.search_training.SearchTrainingAction
import com.quararo.train.search_training.SearchTrainingFragment

class ItemClickHandler(
    val fragment: SearchTrainingFragment
) : Function1<TrainingItem, Unit> {

    override fun invoke(training: TrainingItem) {
        fragment.viewModel
            .onAction(SearchTrainingAction.CheckSubscriptionStatus(training))
    }

}
