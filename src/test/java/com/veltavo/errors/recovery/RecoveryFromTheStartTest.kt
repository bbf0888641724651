package com.veltavo.errors.recovery

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import android.graphics.Rect
import com.veltavo.playerview.PlayerContainerView
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.plus.di.drawnContrast
import org.robolectric.annotation.GraphicsMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.google.android.exoplayer2.PlaybackException
import com.veltavo.errors.recovery.usecases.PlaybackRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.VideoPlayerFacade
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.providers.ContentResolver
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.Shadows.shadowOf

/** Play job, error path: a video whose stream won't load goes through the app's recovery use cases first, and shows the app's error on its page. */
class RecoveryFromTheStartTest : AppOnServedStreamsTest() {
    // video-1's stream won't load until a test brings it back; its page plays it in its player row (as a live video).
    override val backendData by lazy {
        streams.gone = true
        super.backendData.apply { writeText(readText().replaceFirst("\"videoType\": \"EPISODE\"", "\"videoType\": \"LIVE\"")) }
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

    /** The page's player: the stream that fails shows the app's player error view over the video, whose button loads the video again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a page whose stream fails shows the players error view`() {
        startTheSdkOnline()
        val screen = openModalPage("/watch/the-delta").get()
        val errorCode = { screen.findViewById<TextView>(R.id.error_code) }
        awaitPlayer { errorCode()?.isShown == true }
        assertEquals("ERROR_CODE_IO_BAD_HTTP_STATUS", errorCode()!!.text.toString())
        // Its texts and button read; between the code and the button, where the player's play button and time bar are, only the view's background is drawn.
        listOf(R.id.error_title, R.id.error_code, R.id.error_retry).forEach { assertTrue(screen.findViewById<View>(it)!!.drawnContrast() > 4.5) }
        val (code, retry) = listOf(R.id.error_code, R.id.error_retry).map { Rect().also(screen.findViewById<View>(it)!!::getGlobalVisibleRect) }
        assertEquals(1.0, screen.window.decorView.drawnContrast(Rect(code.left, code.bottom, code.right, retry.top)), 0.1)

        // The stream is back: Try again loads the video, the error view gone, and the player's play button plays it.
        streams.gone = false
        val states = generateSequence<View>(errorCode()) { it.parent as? View }.filterIsInstance<PlayerContainerView>().first().playerStateObservable.test()
        screen.findViewById<View>(R.id.error_retry)!!.performClick()
        awaitPlayer { PlayerState.Ready in states.values() }
        assertFalse(errorCode()!!.isShown)
        screen.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play_pause)!!.performClick()
        awaitPlayer { PlayerState.Playing in states.values() }
    }
}
