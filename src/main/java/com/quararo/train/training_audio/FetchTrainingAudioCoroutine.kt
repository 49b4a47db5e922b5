/*
 * Resolves a training or lesson audio and starts it through the media controller. Self-guided
 * items use their training's audio identifier and must resolve to a local resource. Other items
 * fall back to useCase.fetchAudio when no local resource exists, and the content title is appended
 * as a query parameter. Loading.PayWallActionSuccess is sent first and Loading.PayWallActionError
 * always in finally. On success a begin event is tracked and togglePlayPause runs. On failure the
 * file behind the resolved local URI is deleted and an error message is sent.
 */
package com.quararo.train.training_audio

import android.net.Uri
import app.train.navigation.AudioItem
import app.train.navigation.audioFileIdentifier
import app.train.navigation.contentTitle
import java.io.File
import java.net.ConnectException
import logging.AppLogger
import com.velvevia.R
import com.velvevia.library.core.base.Loading

internal suspend fun TrainingAudioViewModel.FetchTrainingAudioCoroutine(audioItem: AudioItem) {
    // Declared outside try so the catch block can reach the file it points to.
    var audioFileUri: Uri? = null
    try {
        sendAction(Loading.PayWallActionSuccess)
        if (audioItem.isSelfGuided) {
            val path = audioItem.day.training?.audioFileIdentifier.orEmpty()
            audioFileUri = getAudioResourceUri(path)
            if (audioFileUri != null) {
                mediaController?.run {
                    transportControls.playFromUri(audioFileUri, null)
                }
            } else {
                sendEffect(
                    TrainingAudioEffect.AudioItemError.AudioItemFetched(R.string.generic_error)
                )
                return
            }
        } else {
            audioFileUri = getAudioResourceUri(audioItem.audioFileIdentifier)
            // Download the audio only when no local resource exists
            val path = if (audioFileUri != null) {
                audioFileUri
            } else {
                sendAction(Loading.PayWallActionSuccess)
                useCase.fetchAudio(audioItem.audioFileIdentifier)
            }
            val filePath: Uri = path.buildUpon()
                .appendQueryParameter("KEY_TRAINING_NAME", audioItem.contentTitle)
                .build()

            mediaController?.run {
                transportControls.playFromUri(filePath, null)
            }
        }
        analyticsManager.trackEvent("Training-lesson begin", null)
        togglePlayPause()
    } catch (e: Exception) {
        AppLogger.error("Error fetching training/lesson audio", e)
        audioFileUri?.path?.let {
            val file = File(it)
            if (file.exists()) {
                file.delete()
            }
        }
        // ConnectException maps to the no-internet message, and every other exception maps to the
        // generic error.
        if (e is ConnectException) {
            sendEffect(TrainingAudioEffect.AudioItemError.AudioItemFetched(R.string.no_internet))
        } else {
            sendEffect(TrainingAudioEffect.AudioItemError.AudioItemFetched(R.string.generic_error))
        }
    } finally {
        sendAction(Loading.PayWallActionError)
    }
}
