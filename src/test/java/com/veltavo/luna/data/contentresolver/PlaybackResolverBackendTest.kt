package com.veltavo.luna.data.contentresolver

import android.os.Looper
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.stubs.backend.BackendStandIn
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.observers.TestObserver
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Play job: the player's content resolver, as luna's modules bind it, gets an item's stream from the backend. */
@RunWith(RobolectricTestRunner::class)
class PlaybackResolverBackendTest {
    private val backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aSignedInUserGetsTheStreamsOfAVideoAndAChannel() {
        val koin = startLunaOnBackend(backend)
        val resolver = koin.get<ContentResolver>()
        // An item the backend doesn't know: the resolver answers the backend's refusal as an error result.
        val refused = await(resolver.load(MediaItem2(id = "no-such-video"), null).test()) as ContentResolverResult.Error
        assertEquals(404, refused.status)

        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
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
