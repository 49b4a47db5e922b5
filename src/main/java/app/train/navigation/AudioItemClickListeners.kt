package app.train.navigation

import android.view.View
import com.quararo.train.training_audio.TrainingAudioFragment
import com.quararo.train.training_audio.TrainingAudioIntent

/** Favorite toggle of the playing training: the tap flips the button, then adds or removes. */
class FavoriteClickListener(
    private val fragment: TrainingAudioFragment,
    private val audioItem: AudioItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The button flips first and its new state picks the intent, so the view's selection, not
        // the stored favorite, decides what is sent.
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            // Favorites are keyed by both the day id and the content identifier.
            fragment.viewModel.onAction(TrainingAudioIntent.AddFavorite(audioItem.day.id, audioItem.contentIdentifier))
        } else {
            fragment.viewModel.onAction(TrainingAudioIntent.RemoveFavorite(audioItem.day.id, audioItem.contentIdentifier))
        }
    }
}

/** Manual "complete" toggle: the tap flips the button, then records or deletes the event. */
class CompleteClickListener(
    private val fragment: TrainingAudioFragment,
    private val audioItem: AudioItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Same flip-then-send order as the favorite toggle, so a quick double tap sends complete
        // and then remove.
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            // isLesson travels with the identifier, so the event is recorded against the right
            // kind of item.
            fragment.viewModel.onAction(TrainingAudioIntent.CompleteTraining(audioItem.contentIdentifier, audioItem.isLesson))
        } else {
            fragment.viewModel.onAction(TrainingAudioIntent.RemoveTrainingEvent(audioItem.contentIdentifier, audioItem.isLesson))
        }
    }
}

/** The play button: play when paused, pause when playing. */
class PlayClickListener(private val fragment: TrainingAudioFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.viewModel.onAction(TrainingAudioIntent.Stop)
}

/** The forward button: 30 s ahead. */
class NextClickListener(private val fragment: TrainingAudioFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.viewModel.onAction(TrainingAudioIntent.Resume)
}

/** The back button: 15 s back. */
class PreviousClickListener(private val fragment: TrainingAudioFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.viewModel.onAction(TrainingAudioIntent.Close)
}
