package com.veltavo.videoplayer

import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.providers.ContentResolver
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

    @Test
    fun `the facade plays its playlist's video to the end`() {
        openRealm()
        val facade = koin.get<VideoPlayerFacade>()
        facade.playlist.setMediaProvider(koin.get<ContentResolver>())
        val states = facade.getPlayerStateObservable().test()
        val completed = facade.playbackCompletedEvent.test()

        facade.addItem(MediaItem2(id = "video-1", title = "The Delta"), -1)
        facade.playItemAt(0, PlaybackTrigger.USER)
        awaitPlayer { states.values().any { it is PlayerState.Ended } }

        assertTrue(states.values().any { it is PlayerState.Playing })
        assertEquals(1, completed.valueCount())
        assertEquals(PlayerState.Ended, facade.getPlayerStateSnapshot())
        assertEquals("video-1", facade.getCurrentItem()?.id)
    }
}
