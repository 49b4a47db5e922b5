/*
 * Plays one audio file at a time behind a media browser service, driven by a media session whose
 * callback handles play, pause, stop, seek, rewind and fast-forward. A client first loads audio
 * with onPlayFromUri, which prepares a new player, publishes its duration and reports buffering;
 * onPlay then starts it, streams the position every 50 ms and posts a media notification that puts
 * the service in the foreground. Pause and stop schedule a check that leaves the foreground a
 * minute later if playback has not resumed. Every state goes through one shared builder, so
 * actions and extras set once ride along with all later states.
 */
package com.library.data.util

import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationChannel
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import audio.CompletionListener
import audio.PlaybackCompletionHandler
import audio.PlayerHolder
import com.velvevia.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger

class MediaPlaybackService : MediaBrowserServiceCompat() {

    /**
     * Used as the notification title; each load sets it from the KEY_TRAINING_NAME query
     * parameter, or empty when the Uri has none.
     */
    var trainingName = ""

    var mediaSession: MediaSessionCompat? = null

    /**
     * Null until onPlayFromUri prepares audio; the callbacks reach it through safe calls, so
     * commands that arrive before a load leave the audio untouched.
     */
    var player: PlayerHolder? = null

    /**
     * Main-dispatcher scope for the progress loop and the delayed foreground check, so both read
     * the player and update the session on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Kept for the whole service: the actions set in onCreate and the duration extras set on load
     * stay in every state built later.
     */
    private val stateBuilder = PlaybackStateCompat.Builder()

    override fun onCreate() {
        super.onCreate()
        val mediaSession = MediaSessionCompat(baseContext, "MediaPlaybackService")
        mediaSession.setPlaybackState(
            stateBuilder
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_REWIND or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_SEEK_TO,
                )
                .build(),
        )
        // The no-argument Handler binds to the thread running onCreate, which for a service is the
        // main thread, so callbacks run there too.
        mediaSession.setCallback(MediaSessionCallback(), Handler())
        // Publishing the token is what lets MediaBrowser clients connect to this session.
        sessionToken = mediaSession.sessionToken
        this.mediaSession = mediaSession
        // The session must be active to receive media button events.
        mediaSession.isActive = true
    }

    // The browse tree is empty, but the root id must not be null, or the connection is refused.
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): MediaBrowserServiceCompat.BrowserRoot {
        return MediaBrowserServiceCompat.BrowserRoot("root", null)
    }

    // The notification's buttons arrive here through MediaButtonReceiver.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Hands a MEDIA_BUTTON intent, such as one from the notification actions, to the session
        // callback; intents of other kinds are passed over by the helper.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    ) {
        // Nothing to browse, so null is sent; a result must be sent or detached before this method
        // returns.
        result.sendResult(null)
    }

    inner class MediaSessionCallback : MediaSessionCompat.Callback() {


        override fun onFastForward() {
            // Jumps 30000 ahead, e.g. 10000 becomes 40000; with no player the target is 30000, but
            // the seek itself is skipped.
            val currentPosition =
                (player?.currentPosition() ?: 0) + 30000
            player?.seekTo(currentPosition)
            state(PlaybackStateCompat.STATE_FAST_FORWARDING)
        }

        override fun onPlayFromUri(uri: Uri, extras: Bundle?) {
            trainingName = uri.getQueryParameter("KEY_TRAINING_NAME") ?: ""
            // A service kept alive between two trainings still holds the previous audio.
            player?.release()
            player = null

            if (player == null) {
                try {
                    val listener = PlaybackCompletionHandler(this@MediaPlaybackService)
                    val mediaPlayer = MediaPlayer()
                    // Tags the stream as music with media usage, so the system treats it as media
                    // audio.
                    val audioAttrs = android.media.AudioAttributes.Builder()
                        .setContentType(android.media.AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                        .build()
                    mediaPlayer.setAudioAttributes(audioAttrs)
                    mediaPlayer.setDataSource(this@MediaPlaybackService, uri)
                    mediaPlayer.setOnCompletionListener(CompletionListener(listener))
                    // prepare() blocks until the source is ready, so the duration is readable on
                    // the next lines; an unreadable source throws here and lands in the catch
                    // below.
                    mediaPlayer.prepare()
                    player = PlayerHolder(mediaPlayer)

                    updateMetadata()

                    // The duration goes into the shared builder's extras, so every later state,
                    // not only this one, carries EXTRA_DURATION.
                    val duration = player?.duration() ?: 0
                    val extraParams = Bundle()
                    extraParams.putInt("EXTRA_DURATION", duration)
                    stateBuilder.setExtras(extraParams)
                    // A fresh load reports buffering at position 0; audio starts only when onPlay
                    // is called.
                    state(PlaybackStateCompat.STATE_BUFFERING, 0)
                } catch (e: Exception) {
                    AppLogger.e("Error trying to play audio from Uri", e)
                    // The file at the Uri's path is deleted when it exists; for a Uri whose path
                    // names nothing on disk, exists() returns false and nothing happens.
                    uri.path?.let { path ->
                        val file = File(path)
                        if (file.exists()) {
                            file.delete()
                        }
                    }
                    // Only releases a player if the failure came after it was assigned at the end
                    // of the setup above.
                    player?.release()
                    state(PlaybackStateCompat.STATE_ERROR)
                }
            }
        }

        override fun onPlay() {
            player?.start()

            // The real position is sent with an elapsed-realtime stamp, so controllers can
            // extrapolate progress between updates.
            state(PlaybackStateCompat.STATE_PLAYING, player?.currentPosition()?.toLong() ?: 0L)

            trackAudioProgress()

            // From Android 12 starting a foreground service from the background can throw; then
            // onPause stops the audio and schedules the foreground check instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    showNotification()
                } catch (e: ForegroundServiceStartNotAllowedException) {
                    AppLogger.e("MediaPlaybackService -> ForegroundServiceStartNotAllowedException", e)
                    onPause()
                }
            } else {
                showNotification()
            }
        }

        override fun onPause() {
            player?.pause()

            state(PlaybackStateCompat.STATE_PAUSED)

            // The foreground state is not dropped at once; the delayed check drops it only if
            // playback has not resumed by then.
            stopMediaPlayerForegroundService()
        }

        override fun onStop() {
            // stop() is used, not release(), so the player stays assigned until the next load or
            // onDestroy.
            player?.stop()
            state(PlaybackStateCompat.STATE_STOPPED)

            stopMediaPlayerForegroundService()
        }

        override fun onRewind() {
            // Moves 15000 back, e.g. 20000 becomes 5000.
            val currentPosition =
                (player?.currentPosition() ?: 0) - 15000
            player?.let { it.seekTo(currentPosition) }
            state(PlaybackStateCompat.STATE_REWINDING)
        }

        override fun onSeekTo(position: Long) {
            // Narrows the Long to Int; no state is sent here, so clients see the new position on
            // the next state update, such as a progress-loop tick while playing.
            player?.seekTo(position.toInt())
        }

        // Leaves the foreground state if playback has not resumed within a minute.
        private fun stopMediaPlayerForegroundService() {
            // Each pause or stop launches its own check; with a null player the test is null ==
            // false, which is false, so the foreground is kept.
            this@MediaPlaybackService.scope.launch {
                delay(60 * 1000)
                if (player?.isPlaying() == false) {
                    // Passing true also removes the notification.
                    stopForeground(true)
                }
            }
        }

        // Publishes the playback position every 50 ms while the player is playing.
        private fun trackAudioProgress() {
            this@MediaPlaybackService.scope.launch {
                // The duration is read once; the loop ends when the position reaches it, when the
                // player stops playing or when it is gone, e.g. a pause ends it within one 50 ms
                // tick.
                val duration = player?.duration() ?: 0
                var currentPosition = player?.currentPosition() ?: 0
                while (currentPosition < duration && player?.isPlaying() == true) {
                    state(PlaybackStateCompat.STATE_PLAYING, currentPosition.toLong())
                    delay(50)
                    currentPosition = player?.currentPosition() ?: 0
                }
            }
        }

        /**
         * The default position is evaluated at each call, not once; speed is fixed at 1.0, and the
         * realtime stamp dates the position for extrapolation.
         */
        private fun state(
            state: Int,
            position: Long = player?.currentPosition()?.toLong() ?: 0L,
        ) {
            val playback = stateBuilder
                .setState(
                    state,
                    position,
                    1.0f,
                    SystemClock.elapsedRealtime(),
                )
                .build()
            mediaSession?.setPlaybackState(playback)
        }

        private fun updateMetadata() {
            // Only the duration is published as metadata, read from the player prepared just
            // before.
            mediaSession?.setMetadata(
                MediaMetadataCompat.Builder()
                    .putLong(
                        MediaMetadataCompat.METADATA_KEY_DURATION,
                        player?.duration()?.toLong() ?: 0L
                    )
                    .build()
            )
        }

        private fun showNotification() {
            val notificationId: Int
            val channelId: String
            val channelName: String

            // Channels exist from Android 8; creating one that already exists with the same values
            // does nothing, so each play reuses the channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = "media"
                channelName = "Media Notification"
                val importance = NotificationManagerCompat.IMPORTANCE_LOW
                val channel = NotificationChannel(channelId, channelName, importance).apply {
                    description = "Media Description"
                }

                val notificationManager = NotificationManagerCompat.from(this@MediaPlaybackService)
                notificationManager.createNotificationChannel(channel)
                notificationId = 1
            } else {
                // Before Android 8 the builder ignores the channel id.
                channelId = ""
                notificationId = 1
            }

            val controller = mediaSession?.controller
            // The icon follows isPlaying when the notification is built; onPlay builds it right
            // after start, so it normally shows pause.
            val icon = if (player?.isPlaying() == true) {
                R.drawable.ic_notification_pause
            } else {
                R.drawable.ic_notification_play
            }
            val builder = NotificationCompat.Builder(this@MediaPlaybackService, channelId).apply {
                setContentTitle(trainingName)
                setContentIntent(controller?.sessionActivity)
                // Swiping the notification away sends ACTION_STOP through MediaButtonReceiver to
                // onStartCommand and on to onStop.
                setDeleteIntent(
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        this@MediaPlaybackService,
                        PlaybackStateCompat.ACTION_STOP,
                    ),
                )
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setSmallIcon(R.drawable.ic_notification)
                setShowWhen(false)

                // The previous and next actions send rewind and fast-forward, so they step 15000
                // back and 30000 ahead rather than changing tracks.
                addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_notification_previous,
                        getString(R.string.label_previous),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            this@MediaPlaybackService,
                            PlaybackStateCompat.ACTION_REWIND,
                        ),
                    ),
                )

                addAction(
                    NotificationCompat.Action(
                        icon,
                        getString(R.string.label_play_pause),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            this@MediaPlaybackService,
                            PlaybackStateCompat.ACTION_PLAY_PAUSE,
                        ),
                    ),
                )

                addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_notification_next,
                        getString(R.string.label_next),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(
                            this@MediaPlaybackService,
                            PlaybackStateCompat.ACTION_FAST_FORWARD,
                        ),
                    ),
                )

                setStyle(
                    MediaStyle().also { it: MediaStyle ->
                        it.setMediaSession(mediaSession?.sessionToken)
                        // Index 1 is the play/pause action, the second one added above.
                        it.setShowActionsInCompactView(1)
                        it.setCancelButtonIntent(
                            MediaButtonReceiver.buildMediaButtonPendingIntent(
                                this@MediaPlaybackService,
                                PlaybackStateCompat.ACTION_STOP,
                            ),
                        )
                    },
                )
            }.build()

            // From Android 10 the media playback foreground type is passed with the notification;
            // earlier versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ServiceCompat.startForeground(this@MediaPlaybackService, notificationId, builder, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ServiceCompat.startForeground(this@MediaPlaybackService, notificationId, builder, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                } else {
                    startForeground(notificationId, builder)
                }
            } else {
                startForeground(notificationId, builder)
            }
        }
    }


    /**
     * Releases the player and the session before the base class tears the service down.
     */
    override fun onDestroy() {
        AppLogger.d("MediaPlaybackService destroyed")
        player?.release()
        mediaSession?.release()
        super.onDestroy()
    }
}
