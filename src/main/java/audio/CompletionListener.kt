package audio

import android.media.MediaPlayer

/** Forwards the player's completion to the service's completion handler. */
class CompletionListener(private val handler: PlaybackCompletionHandler) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // Fires only when the audio plays to its end with looping off.
        handler.onCompleted()
    }
}
