/*
 * Sets the music stream volume from a seek bar, using the progress value directly as the volume
 * index.
 */
package app.train.navigation

import android.media.AudioManager
import android.widget.SeekBar

class VolumeSeekBarListener(private val audioManager: AudioManager) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean,
    ) {
        // Flags 0 means no system volume UI is shown. fromUser is ignored, so changes made in code
        // also set the volume.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
