/*
 * Translates media session playback states into view model updates: the play or pause icon event,
 * elapsed time, stored duration, error effects and completion on skip-ahead. Duration comes from
 * the EXTRA_DURATION extra and position from the state. Buffering and skip-next launch coroutines
 * in the view model's scope, so they outlive this callback call but not the view model.
 */
package com.quararo.train.training_audio

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.viewModelScope
import app.train.navigation.DispatchAudioDurationStateCoroutine
import com.velvevia.R
import kotlinx.coroutines.launch
import logging.AppLogger

internal class PlaybackCallback(
    private val viewModel: TrainingAudioViewModel,
) : MediaControllerCompat.Callback() {

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {

        // This is 0 when the extra is missing or the state has no extras at all.
        val duration = state.extras?.getInt("EXTRA_DURATION", 0) ?: 0

        val elapsedTime = state.position

        when (state.state) {
            PlaybackStateCompat.STATE_PAUSED -> {
                viewModel.sendEvent(AudioEvent.ButtonPlayback(R.drawable.play_button))
            }

            PlaybackStateCompat.STATE_PLAYING -> {

                // Stores the duration under playbackStartTime on every playing update.
                viewModel.playbackStartTime = duration
                viewModel.updateElapsedTime(elapsedTime)
                viewModel.sendEvent(AudioEvent.ButtonPlayback(R.drawable.pause_button))
            }

            PlaybackStateCompat.STATE_STOPPED -> {
                viewModel.sendEvent(AudioEvent.ButtonPlayback(R.drawable.play_button))
            }

            PlaybackStateCompat.STATE_ERROR -> {
                val event = TrainingAudioEffect.AudioItemError.AudioItemFetched(
                    R.string.training_no_recordings
                )
                viewModel.sendEffect(event)
            }

            // Seeking only moves the position; the icon is left as it was.
            PlaybackStateCompat.STATE_FAST_FORWARDING,
            PlaybackStateCompat.STATE_REWINDING,
            -> {
                viewModel.updateElapsedTime(elapsedTime)
            }

            PlaybackStateCompat.STATE_BUFFERING,
            -> {
                viewModel.playbackStartTime = duration
                // Publishes the duration read above, which is 0 if the extra was absent.
                viewModel.viewModelScope.launch {
                    DispatchAudioDurationStateCoroutine(viewModel, AudioDurationEvent.AudioDuration(duration))
                }
            }

            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> {
                // Skipping ahead ends the current audio
                viewModel.sendEvent(AudioEvent.ButtonPlayback(R.drawable.play_button))
                viewModel.viewModelScope.launch { viewModel.AudioCompletedCoroutine(false) }
            }

            else -> {
                AppLogger.warn("PlaybackState not being handled")
            }
        }
    }

    /**
     * When the session goes away, drops the browser connection; nothing happens if no browser is
     * set.
     */
    override fun onSessionDestroyed() {
        viewModel.mediaBrowser?.disconnect()
    }
}
