package com.veltavo.luna.data.contentresolver

import android.os.Looper
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Play job: the player's content resolver, as the app's start binds it, gets an item's stream from the backend. */
class PlaybackResolverBackendTest : AppOnBackendTest() {
    @Test
    fun theStreamsOfAVideoAndAChannelComeFromTheBackend() {
        openRealm()
        val resolver = koin.get<ContentResolver>()
        // An item the backend doesn't know: its answer is an error result, not a failed single.
        val missing = await(resolver.load(MediaItem2(id = "no-such-video"), null).test()) as ContentResolverResult.Error
        assertEquals(404, missing.status)

        val video = (await(resolver.load(MediaItem2(id = "video-1"), null).test()) as ContentResolverResult.Success).item!!
        val channel = await(
            resolver.load(MediaItem2(id = "channel-1", details = MediaItem2.MediaItemDetails(type = MediaSource.Type.CHANNEL)), null).test(),
        ) as ContentResolverResult.Success

        assertEquals("video-1", video.id)
        assertTrue(video.url!!.endsWith("/streams/video-1/manifest.mpd"))
        assertEquals("dash", video.streamFormat)
        assertTrue(video.config!!.drmEnabled)
        assertTrue(channel.item!!.url!!.endsWith("/streams/channel-1/live.m3u8"))
    }

    /** The result is handed on on the main thread. */
    private fun await(observer: TestObserver<ContentResolverResult>): ContentResolverResult {
        val end = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return observer.values().single()
    }
}
