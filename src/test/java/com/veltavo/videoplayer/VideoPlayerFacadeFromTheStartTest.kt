package com.veltavo.videoplayer

import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.providers.ContentResolver
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Play job through the player facade: the app's facade plays its playlist's video on the app's ExoPlayer. */
class VideoPlayerFacadeFromTheStartTest : AppOnServedStreamsTest() {
    @After
    fun stopThePlayer() {
        koin.get<ExoPlayerWrapper>().release()
    }

    /** The app's facade, its playlist resolving through the app's content resolver, playing the backend's video-1. */
    private fun playVideo1(): Pair<VideoPlayerFacade, TestObserver<PlayerState>> {
        openRealm()
        val facade = koin.get<VideoPlayerFacade>()
        facade.playlist.setMediaProvider(koin.get<ContentResolver>())
        val states = facade.getPlayerStateObservable().test()
        facade.addItem(MediaItem2(id = "video-1", title = "The Delta"), -1)
        facade.playItemAt(0, PlaybackTrigger.USER)
        return facade to states
    }

    @Test
    fun `the facade plays its playlist's video to the end`() {
        val (facade, states) = playVideo1()
        val completed = facade.playbackCompletedEvent.test()
        awaitPlayer { states.values().any { it is PlayerState.Ended } }

        assertTrue(states.values().any { it is PlayerState.Playing })
        assertEquals(1, completed.valueCount())
        assertEquals(PlayerState.Ended, facade.getPlayerStateSnapshot())
        assertEquals("video-1", facade.getCurrentItem()?.id)
    }

    @Test
    fun `pause, a seek and play from the facade reach the app's player`() {
        val (facade, states) = playVideo1()
        awaitPlayer { PlayerState.Playing in states.values() }
        val skips = facade.getSkipObservable().test()

        facade.pausePlayback()
        awaitPlayer { states.values().last() == PlayerState.Paused }
        facade.seekTo(800)
        facade.play()
        awaitPlayer { states.values().last() == PlayerState.Playing }

        // A seek forward is told as a skip; the player plays on from the new position.
        assertEquals(1, skips.valueCount())
        assertTrue(koin.get<ExoPlayerWrapper>().currentPosition() >= 800)
    }
}
