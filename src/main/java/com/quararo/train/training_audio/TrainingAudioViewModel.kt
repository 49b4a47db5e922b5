package com.quararo.train.training_audio

import android.content.ComponentName
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.crash.BaseApplication
import app.model.Training
import app.model.Workout
import navigation.AudioItem
import navigation.AudioTimeInitializer
import navigation.AudioTrainingInitializer
import app.train.navigation.MediaBrowserConnectionCallback
import navigation.TrainingAudioUseCase
import navigation.contentIdentifier
import com.library.data.model.Day
import review.ReviewInfo
import logging.AppLogger
import com.library.data.util.MediaPlaybackService
import com.velvevia.library.core.base.ViewModelBase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingAudioViewModel(
    private val context: BaseApplication,
    private val useCase: TrainingAudioUseCase,
    private val fbAnalyticsManager: AnalyticsTracker,
    private val analyticsManager: AnalyticsTracker
) : ViewModelBase<TrainingAudioIntent>() {

    private lateinit var audioItem: AudioItem
    private val mediaControllerCallback = PlaybackCallback(this)

    private var mediaBrowser: MediaBrowserCompat? = null
    private var trainingId: Long? = null

    private var isPlaying = false
    private var lessonProgress: ReviewInfo? = null
    private var playbackStartTime = 0
    private val audioTrainingLazy = lazy(AudioTrainingInitializer())
    private val audioTimeLazy = lazy(AudioTimeInitializer())

    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(this)

    private var mediaController: MediaControllerCompat? = null

    private fun getAudioResourceUri(audioUrl: String): Uri? {
        return try {
            // Raw resource names cannot hold hyphens or file extensions, so "intro-1.m4a" is
            // looked up as "intro_1".
            val resourceId = context.resources.getIdentifier(
                audioUrl.replace("-", "_").replace(".m4a", ""),
                "raw",
                context.packageName
            )
            // getIdentifier returns 0 when no raw resource has that name; throwing here sends that
            // case through the same log-and-null path as any lookup failure.
            if (resourceId == 0) {
                throw Exception()
            }
            Uri.parse("android.resource://${context.packageName}/$resourceId")
        } catch (e: Exception) {
            AppLogger.error("Audio file not bundled in the app $audioUrl", e)
            null
        }
    }

    private fun findNextTraining(workout: Workout): Training? {
        var training: Training? = null
        // The whole list is scanned with no early exit, so if the same audio identifier appears
        // more than once, the entry after the last match wins. With no match, or a match only on
        // the final entry, this returns null.
        workout.trainings.forEachIndexed { index, workoutItem ->
            if (workoutItem.training.audioFileIdentifier == audioItem.contentIdentifier) {
                // index is valid for the list and not the last element
                if (index + 1 < workout.trainings.size) {
                    training = workout.trainings[index + 1].training
                }
            }
        }
        return training
    }

    /**
     * Runs the use case's sync steps and fires analytics events to mark the training as complete
     */
    private suspend fun completeTraining(contentIdentifier: String?) {
        // The subscription sync runs first because modules and news are synced only for subscribed
        // users; both calls run on the use case's IO dispatcher.
        val isSubscribed = withContext(useCase.ioDispatcher) { useCase.syncSubscription() }
        if (isSubscribed) {
            withContext(useCase.ioDispatcher) { useCase.syncModulesAndNews() }
        }
        fbAnalyticsManager.trackEvent("training_complete", null)
        analyticsManager.trackEvent(
            "Training-lesson complete",
            mapOf("content-id" to contentIdentifier)
        )
    }

    private fun updateElapsedTime(elapsedTime: Long) {
        setState(TrainingAudioState.AudioProgress(elapsedTime.toInt()))
        // playbackStartTime is treated as the total length, so this gives remaining milliseconds;
        // with a total of 90000 and elapsed 30000 the label shows 60 seconds as "01:00".
        val milliseconds = playbackStartTime - elapsedTime
        // Integer division floors to whole seconds, so 59999 ms shows as 59 seconds;
        // formatElapsedTime expects seconds, not milliseconds.
        val flooredSeconds = (milliseconds / 1000)
        val elapsedTimeString = DateUtils.formatElapsedTime(flooredSeconds)
        val state = AudioTimerEvent.AudioTimer(elapsedTimeString)
        viewModelScope.launch {
            dispatchAudioTimerState(state)
        }
    }

    fun startPlayback(
        day: Day,
        isLesson: Boolean,
        isSelfGuided: Boolean,
        isOfflineMode: Boolean,
        isExternalFile: Boolean
    ) {
        // audioItem is lateinit, so this must run before playNextAudio or findNextTraining reads
        // it, or they throw.
        audioItem = AudioItem(day, isLesson, isSelfGuided, isOfflineMode, isExternalFile)
        sendEffect(TrainingAudioEffect.TrainingAudioInfo(audioItem))
        mediaBrowser = MediaBrowserCompat(
            context,
            ComponentName(context, MediaPlaybackService::class.java),
            mediaBrowserConnectionCallback
        )
        // Connecting is asynchronous; the controller is only available after the connection
        // callback fires.
        mediaBrowser!!.connect()
    }

    fun playNextAudio(nextDay: Day, moduleIcon: String?) {
        // Only when audio is playing, a database id is known and the day has a training is the
        // favorite removed; any other case goes straight to the completion screen.
        if (isPlaying && trainingId != null && audioItem.day.training != null) {
            // The values are captured before launching so the coroutine does not read fields that
            // a later intent may change.
            val dayId = trainingId!!
            val training = audioItem.day.training!!
            viewModelScope.launch {
                removeFavorite(dayId, training)
            }
        } else {
            sendEffect(TrainingAudioEffect.Navigation.TrainingCompleted(nextDay, audioItem.day, moduleIcon))
        }
    }

    private fun togglePlayPause() {
        // This local value shadows the isPlaying field and reflects the controller's live state;
        // with no controller nothing happens.
        val isPlaying =
            mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        if (!isPlaying) {
            mediaController?.transportControls?.play()
        } else {
            mediaController?.transportControls?.pause()
        }
    }

    override fun onAction(action: TrainingAudioIntent) {
        when (action) {
            is TrainingAudioIntent.Stop -> {
                togglePlayPause()
            }
            is TrainingAudioIntent.Resume -> {
                mediaController?.transportControls?.fastForward()
            }
            is TrainingAudioIntent.Close -> {
                mediaController?.transportControls?.rewind()
            }
            is TrainingAudioIntent.CreateMediaBrowser -> {
                val trainingAudioArgs = action.trainingAudioArgs
                val trainingUri = trainingAudioArgs.trainingUri
                isPlaying = trainingAudioArgs.isPlaying
                trainingId = trainingAudioArgs.trainingDBId
                // External audio is fetched by its own URI alone; otherwise the workout URI is
                // also loaded.
                if (trainingAudioArgs.isExternal) {
                    viewModelScope.launch {
                        fetchAudioItem(trainingUri)
                    }
                } else {
                    val workoutUri = trainingAudioArgs.workoutUri
                    viewModelScope.launch {
                        fetchWorkout(trainingUri, workoutUri)
                    }
                }
            }
            is TrainingAudioIntent.Pause -> {
                // The callback is removed before disconnecting so it no longer receives playback
                // updates once the browser is gone.
                mediaController?.unregisterCallback(mediaControllerCallback)
                mediaBrowser?.disconnect()
            }
            is TrainingAudioIntent.CompleteTraining -> {
                viewModelScope.launch {
                    audioCompleted(true)
                }
            }
            is TrainingAudioIntent.RemoveTrainingEvent -> {
                viewModelScope.launch {
                    removeTrainingEvent()
                }
            }
            is TrainingAudioIntent.AddFavorite -> {
                viewModelScope.launch {
                    addFavorite(action.dayId, action.trainingDb)
                }
            }
            is TrainingAudioIntent.RemoveFavorite -> {
                viewModelScope.launch {
                    removeFavorite(action.dayId, action.trainingDb)
                }
            }
            is TrainingAudioIntent.Start -> {
                viewModelScope.launch {
                    fetchInAppReviewInfo()
                }
            }
            is TrainingAudioIntent.InAppReviewComplete -> {
                playNextAudio(action.nextTraining, action.module.iconName)
            }
        }
    }

}
