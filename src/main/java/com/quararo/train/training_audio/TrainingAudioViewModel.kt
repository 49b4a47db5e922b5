/*
 * Drives an audio training screen. It resolves a bundled sound file, starts a connection to
 * MediaPlaybackService, turns playback position into a remaining-time label, and routes user
 * intents to transport controls or suspend helpers. A CreateMediaBrowser intent stores the workout
 * flag and id, then launches a routine that loads the day. startPlayback must run before anything
 * reads audioItem, and it also opens the browser connection. Timer and duration values reach
 * observers through LiveData that is created lazily.
 */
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.train.navigation.AudioItem
import app.train.navigation.DeleteEventsCoroutine
import app.train.navigation.DeleteFavoriteCoroutine
import app.train.navigation.DispatchAudioTimerStateCoroutine
import app.train.navigation.FetchInAppReviewInfo
import app.train.navigation.MediaBrowserConnectionCallback
import app.train.navigation.TrainingAudioUseCase
import app.train.navigation.contentIdentifier
import com.library.data.model.Day
import com.google.android.play.core.review.ReviewInfo
import com.velvevia.library.core.base.ViewModelBase
import logging.AppLogger
import com.library.data.util.MediaPlaybackService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TrainingAudioViewModel(
    internal val context: BaseApplication,
    internal val useCase: TrainingAudioUseCase,
    private val fbAnalyticsManager: AnalyticsTracker,
    internal val analyticsManager: AnalyticsTracker
) : ViewModelBase<TrainingAudioIntent>() {

    /**
     * Set only by startPlayback. Reading it earlier, for example from findNextTraining or
     * playNextAudio, throws UninitializedPropertyAccessException.
     */
    internal lateinit var audioItem: AudioItem
    /**
     * Created once per ViewModel, so the same instance that is registered can later be passed to
     * unregisterCallback in the Pause branch.
     */
    internal val mediaControllerCallback = PlaybackCallback(this)

    internal var mediaBrowser: MediaBrowserCompat? = null
    /**
     * Copied from workoutId in the CreateMediaBrowser branch; playNextAudio needs it to be
     * non-null to continue a workout.
     */
    internal var trainingId: Long? = null

    /**
     * Despite its name, this holds the args' isWorkout flag, not the player's state;
     * togglePlayPause reads the live state instead.
     */
    internal var isPlaying = false
    internal var lessonProgress: ReviewInfo? = null
    /**
     * Total length in milliseconds that updateElapsedTime subtracts the position from.
     */
    internal var playbackStartTime = 0
    /**
     * Each LiveData is built on first access, whether that comes from an observer or from a
     * poster.
     */
    internal val audioTrainingLazy = lazy { MutableLiveData<AudioTimerEvent>() }
    internal val audioTimeLazy = lazy { MutableLiveData<AudioDurationEvent>() }

    /** The remaining-time label, as posted by updateElapsedTime. */
    val timeState: LiveData<AudioTimerEvent> get() = audioTrainingLazy.value

    /** The audio length, posted when the player starts buffering. */
    val durationState: LiveData<AudioDurationEvent> get() = audioTimeLazy.value

    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(this)

    internal var mediaController: MediaControllerCompat? = null

    /**
     * Turns a file name such as "warm-up.m4a" into the raw resource name "warm_up", looks it up in
     * this package, and returns an android.resource Uri. It returns null when no such resource
     * exists.
     */
    internal fun getAudioResourceUri(audioUrl: String): Uri? {
        return try {
            val resourceId = context.resources.getIdentifier(
                audioUrl.replace("-", "_").replace(".m4a", ""),
                "raw",
                context.packageName
            )
            // getIdentifier returns 0 for an unknown name. Throwing here sends that case through
            // the same log-and-null path as any other failure.
            if (resourceId == 0) {
                throw Exception()
            }
            Uri.parse("android.resource://${context.packageName}/$resourceId")
        } catch (e: Exception) {
            AppLogger.error("Audio file not bundled in the app $audioUrl", e)
            null
        }
    }

    /**
     * The scan does not stop at the first match. With trainings [A, B, C], a current item matching
     * B returns C, while C or no match returns null. If two entries match, the later match decides
     * the result.
     */
    internal fun findNextTraining(workout: Workout): Training? {
        var training: Training? = null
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
    internal suspend fun completeTraining(contentIdentifier: String?) {
        // Both syncs run on the use case's IO dispatcher. Modules and news are refreshed only when
        // the subscription sync returns true. The analytics events fire either way, with a null
        // identifier sent as an empty string.
        val isSubscribed = withContext(useCase.ioDispatcher) { useCase.syncSubscription() }
        if (isSubscribed) {
            withContext(useCase.ioDispatcher) { useCase.syncModulesAndNews() }
        }
        fbAnalyticsManager.trackEvent("training_complete", null)
        analyticsManager.trackEvent(
            "Training-lesson complete",
            mapOf("content-id" to contentIdentifier.orEmpty())
        )
    }

    /**
     * The label shows remaining time, not elapsed time. For example, 300000 - 65000 = 235000 ms,
     * which floors to 235 s and formats as "03:55". The raw position is also pushed as
     * AudioProgress, narrowed to Int.
     */
    internal fun updateElapsedTime(elapsedTime: Long) {
        setState(AudioEvent.AudioProgress(elapsedTime.toInt()))
        val milliseconds = playbackStartTime - elapsedTime
        val flooredSeconds = (milliseconds / 1000)
        val elapsedTimeString = DateUtils.formatElapsedTime(flooredSeconds)
        val state = AudioTimerEvent.AudioTimer(elapsedTimeString)
        viewModelScope.launch {
            dispatchAudioTimerState(state)
        }
    }

    fun startPlayback(
        audioItem: Day,
        fromLesson: Boolean,
        isCompleted: Boolean,
        isFavorite: Boolean,
        isSelfGuidedTraining: Boolean
    ) {
        // audioItem is stored before the effect is sent and before connecting, so the lateinit
        // field is set by the time the connection begins. Each call builds a new browser and
        // replaces the stored one without disconnecting the old one.
        this.audioItem = AudioItem(audioItem, fromLesson, isCompleted, isFavorite, isSelfGuidedTraining)
        sendEffect(TrainingAudioEffect.TrainingAudioInfo(this.audioItem))
        mediaBrowser = MediaBrowserCompat(
            context,
            ComponentName(context, MediaPlaybackService::class.java),
            mediaBrowserConnectionCallback,
            null
        )
        mediaBrowser!!.connect()
    }

    fun playNextAudio(nextDay: Day?, moduleIcon: String?) {
        // Only inside a workout, with its id known and a training on the day, does the workout go
        // on; any other case goes straight to the completion screen.
        if (isPlaying && trainingId != null && audioItem.day.training != null) {
            // The properties are vars, so they cannot be smart-cast. Copying them into locals
            // gives non-null values to hand to the coroutine.
            val dayId = trainingId!!
            val training = audioItem.day.training!!
            viewModelScope.launch {
                FetchWorkoutCoroutine(dayId, training)
            }
        } else {
            sendEffect(TrainingAudioEffect.TrainingProgress.TrainingCompleted(nextDay, audioItem.day, moduleIcon.orEmpty()))
        }
    }

    /**
     * The local isPlaying shadows the field and reflects the controller's live state. Any state
     * other than STATE_PLAYING, such as paused, buffering or none, leads to play. With no
     * controller, nothing happens.
     */
    internal fun togglePlayPause() {
        val isPlaying =
            mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        if (!isPlaying) {
            mediaController?.transportControls?.play()
        } else {
            mediaController?.transportControls?.pause()
        }
    }

    /**
     * Suspend work is launched in viewModelScope, so it is cancelled when the ViewModel is
     * cleared. Stop, Resume and Close map to toggle, fast-forward and rewind respectively.
     */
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
                // The workout flag and id are stored before the load is launched, so playNextAudio
                // later sees them.
                val trainingAudioArgs = action.trainingAudioArgs
                val trainingUri = trainingAudioArgs.contentIdentifier
                isPlaying = trainingAudioArgs.isWorkout
                trainingId = trainingAudioArgs.workoutId
                // A self-guided session is built from its training alone; otherwise the day is
                // looked up by the training or lesson identifier.
                if (trainingAudioArgs.isSelfGuided) {
                    viewModelScope.launch {
                        CreateSelfGuidedTrainingRoutine(this@TrainingAudioViewModel, trainingUri).run()
                    }
                } else {
                    val isLesson = trainingAudioArgs.isLesson
                    viewModelScope.launch {
                        FetchAudioItemRoutine(this@TrainingAudioViewModel, trainingUri, isLesson).run()
                    }
                }
            }
            is TrainingAudioIntent.Pause -> {
                // The callback is unregistered before the disconnect so the controller stops
                // calling back into this ViewModel.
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
                // After the review flow ends, the next day and module icon decide between
                // continuing the workout and showing the completion screen.
                playNextAudio(action.nextTraining, action.module.iconName)
            }
        }
    }

    /** Another name of setState, for the player's button state. */
    internal fun sendEvent(event: AudioEvent) = setState(event)

    // The names onAction and updateElapsedTime give the helpers that do the work.
    private suspend fun dispatchAudioTimerState(state: AudioTimerEvent.AudioTimer) = DispatchAudioTimerStateCoroutine(this, state)
    private suspend fun audioCompleted(isLastLesson: Boolean) = AudioCompletedCoroutine(isLastLesson)
    private suspend fun removeTrainingEvent() = DeleteEventsCoroutine(this)
    private suspend fun addFavorite(dayId: Long, contentIdentifier: String) = AddFavoriteRoutine(this, dayId, contentIdentifier).run()
    private suspend fun removeFavorite(dayId: Long, contentIdentifier: String) = DeleteFavoriteCoroutine(this, dayId, contentIdentifier)
    private suspend fun fetchInAppReviewInfo() = FetchInAppReviewInfo(this)()
}

/** The favorite intents' content identifier, under the name onAction reads. */
private val TrainingAudioIntent.AddFavorite.trainingDb get() = contentIdentifier
private val TrainingAudioIntent.RemoveFavorite.trainingDb get() = contentIdentifier
