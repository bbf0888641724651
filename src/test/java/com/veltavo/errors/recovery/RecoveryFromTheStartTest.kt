package com.veltavo.errors.recovery

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.di.awaitPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.google.android.exoplayer2.PlaybackException
import com.veltavo.errors.recovery.usecases.PlaybackRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.VideoPlayerFacade
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.stubs.backend.BackendStandIn
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Shadows.shadowOf

/** Play job, error path: a video whose stream won't load goes through the app's recovery use cases first, and shows the app's error on its page. */
class RecoveryFromTheStartTest : AppOnBackendTest() {
    // video-1's stream at an address the stand-in doesn't serve; its page plays it in its player row (as a live video).
    override val backendData by lazy {
        File.createTempFile("backend", ".json").apply {
            deleteOnExit()
            writeText(File(BackendStandIn.DEFAULT_DATA).readText().replace("/streams/video-1/manifest.mpd", "/streams/video-1/gone.mpd")
                .replaceFirst("\"videoType\": \"EPISODE\"", "\"videoType\": \"LIVE\""))
        }
    }

    @After
    fun releaseThePlayer() {
        koin.get<ExoPlayerWrapper>().release()
    }

    @Test
    fun `a stream that fails is prepared again once before the error reaches the screens`() {
        openRealm()
        koin.get<PlaybackRecoveryUseCase>()
        val states = koin.get<StateObservable<PlayerState>>(TypeQualifier(PlayerState::class)).observe().test()

        // The backend resolves video-1 to its stream, which won't load.
        koin.get<VideoPlayerFacade>().playlist.apply {
            setMediaProvider(koin.get<ContentResolver>())
            addItem(MediaItem2(id = "video-1"), -1)
        }.playItemAt(0, PlaybackTrigger.USER)
        val end = System.currentTimeMillis() + 15_000
        while (states.values().none { it is PlayerState.Error } && System.currentTimeMillis() < end) {
            // ExoPlayer's thread waits on the device clock, which moves only while the main looper runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
        }

        val error = states.values().filterIsInstance<PlayerState.Error>().single()
        assertTrue(error.throwable is PlaybackException)
        assertTrue(states.values().toString(), states.values().count { it == PlayerState.Buffering } >= 2)
    }

    /** The page's player: the stream that fails shows the app's player error view, whose button loads the video again. */
    @Test
    fun `a page whose stream fails shows the players error view`() {
        startTheSdkOnline()
        val screen = openModalPage("/watch/the-delta").get()
        val errorCode = { screen.findViewById<TextView>(R.id.error_code) }
        awaitPlayer { errorCode()?.isShown == true }
        assertEquals("ERROR_CODE_IO_BAD_HTTP_STATUS", errorCode()!!.text.toString())

        screen.findViewById<View>(R.id.error_retry)!!.performClick()
        assertFalse(errorCode()!!.isShown)
        awaitPlayer { errorCode()!!.isShown }
    }
}
