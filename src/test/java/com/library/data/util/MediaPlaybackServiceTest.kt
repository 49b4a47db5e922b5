package com.library.data.util

import android.app.Application
import android.net.Uri
import android.support.v4.media.session.PlaybackStateCompat
import audio.PlaybackCompletionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The player service as the training player drives it through its media session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPlaybackServiceTest {

    /**
     * The training name travels in the query as KEY_TRAINING_NAME, and trainingName is read back
     * from it.
     */
    private fun uri(name: String) = Uri.parse("file:///data/$name.m4a?KEY_TRAINING_NAME=$name")

    @Test
    fun aNewTrainingReplacesThePreviousAudioAndTheEndIsReportedAsSkipToNext() {
        val service = Robolectric.buildService(MediaPlaybackService::class.java).create().get()
        // A null root would refuse the app's own package as a browser client.
        assertNotNull(service.onGetRoot("com.velvevia", 0, null))
        // The shadow player prepares only registered sources: 60 000 and 90 000 ms long, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, uri("first")), ShadowMediaPlayer.MediaInfo(60_000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, uri("second")), ShadowMediaPlayer.MediaInfo(90_000, 0))
        // The session's own callback, as the controller's transport controls reach it.
        val controls = service.MediaSessionCallback()

        controls.onPlayFromUri(uri("first"), null)
        controls.onPlayFromUri(uri("second"), null)

        val state = service.mediaSession!!.controller.playbackState
        // The state is still buffering because the looper hasn't run, and the duration is the
        // second file's 90 000 ms.
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, state.state)
        assertEquals(90_000, state.extras!!.getInt("EXTRA_DURATION"))
        assertEquals("second", service.trainingName)

        // The end of the audio is published as STATE_SKIPPING_TO_NEXT, not STATE_STOPPED.
        PlaybackCompletionHandler(service).onCompleted()
        assertEquals(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, service.mediaSession!!.controller.playbackState.state)
    }
}
