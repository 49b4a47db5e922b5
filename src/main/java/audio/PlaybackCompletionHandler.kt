package audio

import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import com.library.data.util.MediaPlaybackService

/**
 * Reports the end of the audio to the session as STATE_SKIPPING_TO_NEXT, which the training
 * player reads as "finished", and leaves the foreground.
 */
class PlaybackCompletionHandler(private val service: MediaPlaybackService) {
    fun onCompleted() {
        // The position is set to the full duration, so the session shows the end. It is 0 when
        // there is no player.
        val position = service.player?.duration()?.toLong() ?: 0L
        service.mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, position, 1.0f, SystemClock.elapsedRealtime())
                .build()
        )
        // true also removes the foreground notification.
        @Suppress("DEPRECATION")
        service.stopForeground(true)
    }
}
