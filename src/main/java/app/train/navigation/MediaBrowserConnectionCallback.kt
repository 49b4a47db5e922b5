/*
 * Reacts to the media browser's connection result. On success it builds a controller from the
 * session token, registers the view model's controller callback and starts fetching the training
 * audio in the view model scope. Failure or suspension is only logged.
 */
package app.train.navigation

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.quararo.train.training_audio.FetchTrainingAudioCoroutine
import com.quararo.train.training_audio.TrainingAudioViewModel
import kotlinx.coroutines.launch

// Callback where we define how to respond to
// successful and unsuccessful connections

class MediaBrowserConnectionCallback(
    private val viewModel: TrainingAudioViewModel
) : MediaBrowserCompat.ConnectionCallback() {
    override fun onConnected() {
        AppLogger.debug("MediaBrowser connection successful")

        // Now with an established connection, you create a MediaControllerCompat:
        viewModel.mediaBrowser?.sessionToken?.let {
            viewModel.mediaController = MediaControllerCompat(viewModel.context, it)
        }

        // If no session token was available, this registers on whatever controller the view model
        // already holds, or does nothing when that is null.
        viewModel.mediaController?.registerCallback(viewModel.mediaControllerCallback)
        val audioItem = viewModel.audioItem
        viewModel.viewModelScope.launch { viewModel.FetchTrainingAudioCoroutine(audioItem) }
    }

    override fun onConnectionFailed() {
        AppLogger.debug("MediaBrowser connection failed")
    }

    override fun onConnectionSuspended() {
        AppLogger.debug("MediaBrowser connection suspended")
    }
}
