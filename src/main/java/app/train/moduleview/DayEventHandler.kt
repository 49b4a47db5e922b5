package app.train.moduleview

import com.quararo.train.module_view.ModuleViewEvent
import com.quararo.train.module_view.ModuleViewFragment

/**
 * Sends the view model an add or remove favorite event for the day's training.
 */
class DayEventHandler(val fragment: ModuleViewFragment) : (DayItem, Boolean) -> Unit {
    /**
     * isFavorite is the button's selected state after the tap flipped it: true sends AddFavorite,
     * false sends RemoveFavorite.
     */
    override fun invoke(dayItem: DayItem, isFavorite: Boolean) {
        val training = dayItem.training
        val dayId = dayItem.id
        // Without a training the event carries an empty content identifier, but it is still sent
        // with the day id.
        val contentIdentifier = training?.contentIdentifier.orEmpty()

        if (isFavorite) {
            fragment.viewModel.onAction(ModuleViewEvent.AddFavorite(dayId, contentIdentifier))
        } else {
            fragment.viewModel.onAction(ModuleViewEvent.RemoveFavorite(dayId, contentIdentifier))
        }
    }
}
