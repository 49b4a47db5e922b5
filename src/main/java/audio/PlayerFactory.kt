package audio

import android.content.Context
import android.media.MediaPlayer
import com.velvevia.R

/** Creates the looping player of the onboarding's background music (res/raw/intro_audio). */
class PlayerFactory(private val context: Context) : () -> MediaPlayer {
    /**
     * create() hands back an already prepared player, so start() can follow at once.
     */
    override fun invoke(): MediaPlayer =
        MediaPlayer.create(context, R.raw.intro_audio).apply { isLooping = true }
}
