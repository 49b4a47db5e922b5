package audio

import android.media.MediaPlayer

/**
 * The media session's view of the player: positions and durations in milliseconds.
 */
class PlayerHolder(private val mediaPlayer: MediaPlayer) {
    fun currentPosition(): Int = mediaPlayer.currentPosition
    fun duration(): Int = mediaPlayer.duration
    fun seekTo(position: Int) = mediaPlayer.seekTo(position)
    fun start() = mediaPlayer.start()
    fun pause() = mediaPlayer.pause()
    fun stop() = mediaPlayer.stop()
    /**
     * After release() the other calls throw IllegalStateException; a new player is needed.
     */
    fun release() = mediaPlayer.release()
    fun isPlaying(): Boolean = mediaPlayer.isPlaying
}
