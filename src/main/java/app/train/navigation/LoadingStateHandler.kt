package app.train.navigation

import android.view.View
import com.quararo.train.training_audio.TrainingAudioFragment
import com.library.presentation.DiscountOfferEvent
import com.library.presentation.PayWallActionEvent

/**
 * A successful paywall action shows the loading overlay and an error hides it. Other events leave
 * it unchanged.
 */
class LoadingStateHandler(private val fragment: TrainingAudioFragment) : (DiscountOfferEvent) -> Unit {

    override fun invoke(event: DiscountOfferEvent) {
        when (event) {
            is PayWallActionEvent.PayWallActionSuccess -> fragment.binding.loadingContainer.visibility = View.VISIBLE
            is PayWallActionEvent.PayWallActionError -> fragment.binding.loadingContainer.visibility = View.GONE
            else -> Unit
        }
    }
}
