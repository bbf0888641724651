/*
 * Tests CastPlayerController on its own. FakeCastInteractor records each call sent to the device
 * as a name with its argument list. A java.lang.reflect.Proxy implements PlaylistPlayer, answering
 * observeContent with the items subject. loadMedia passes each CastMediaRequest on to the
 * interactor. The item's CastContentData is loaded only after a Connected event while the
 * interactor reports a connection, and it is not loaded again once the device reports that item
 * loaded. Main looper idling flushes the controller's posted work before each check.
 */
package com.veltavo.cast

import android.os.Looper
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.playlist.PlaylistPlayer
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastPlayerControllerTest {
    private val cast = FakeCastInteractor()
    private val items = PublishSubject.create<MediaItem2>()
    /**
     * The proxy returns null from every PlaylistPlayer method other than observeContent, and the
     * result is cast to PlaylistPlayer.
     */
    private val playlist = Proxy.newProxyInstance(
        PlaylistPlayer::class.java.classLoader, arrayOf(PlaylistPlayer::class.java)
    ) { _, method, _ -> if (method.name == "observeContent") items else null } as PlaylistPlayer
    private val controller = CastPlayerController(
        cast.interactor,
        CastStateStore(cast.interactor),
        playlist,
        ExoPlayerWrapper(RuntimeEnvironment.getApplication(), StateObservable())
    )

    /**
     * Keeps the loadMedia calls whose single argument is a CastContentData, which separates
     * content loads from forwarded CastMediaRequests.
     */
    private fun contentLoads() = cast.sent.filter { it.first == "loadMedia" && it.second.single() is CastContentData }

    @Test
    fun `connecting loads the playing item on the device once, with the preferred languages`() {
        cast.connected = true
        // setRouteId's value becomes preferredTextLanguage and setCastTitle's becomes
        // preferredAudioTrack in the metadata update checked below.
        controller.setRouteId("fr")
        controller.setCastTitle("en")
        val request = CastMediaRequest(CastRequestMapper.toCastRequest(MediaItem2(id = "v0"), 0))
        controller.loadMedia(request)
        items.onNext(MediaItem2(id = "v1", title = "Final"))

        cast.events.onNext(CastEvent.Connected("Living room"))
        // Runs the work the controller posted to the main looper in response to the Connected
        // event.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(cast.sent.contains("loadMedia" to listOf<Any?>(request)))
        assertEquals(
            mapOf("preferredTextLanguage" to "fr", "preferredAudioTrack" to "en"),
            cast.sent.last { it.first == "updateMetadata" }.second.single()
        )
        // The content loaded is v1 from the items stream, not v0 from the request.
        assertEquals("v1", (contentLoads().single().second.single() as CastContentData).contentId)

        // Once the device reports the item loaded, a new session event doesn't load it again.
        cast.contentId = "v1"
        cast.events.onNext(CastEvent.MediaLoaded("v1", "Living room"))
        cast.events.onNext(CastEvent.Connected("Living room"))
        shadowOf(Looper.getMainLooper()).idle()
        // Still one content load after the second Connected event.
        assertEquals(1, contentLoads().size)

        controller.seekCastTo(42_000)
        // seekCastTo forwards 42 000 as a Long argument.
        assertEquals(listOf<Any?>(42_000L), cast.sent.last().second)
    }

    @Test
    fun `without a connected device nothing is loaded, and after disconnect events are ignored`() {
        controller.loadMedia(CastMediaRequest(CastRequestMapper.toCastRequest(MediaItem2(id = "v0"), 0)))
        items.onNext(MediaItem2(id = "v1"))
        cast.events.onNext(CastEvent.Connected("Living room"))
        shadowOf(Looper.getMainLooper()).idle()
        // cast.connected was never set here, so the Connected event loads no content.
        assertTrue(contentLoads().isEmpty())

        // After disconnectCast, a later Connected event is ignored, even though the interactor now
        // reports a connection.
        controller.disconnectCast()
        cast.connected = true
        cast.events.onNext(CastEvent.Connected("Living room"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(contentLoads().isEmpty())
    }

    @Test
    fun `the request of the next item replaces the earlier one, which is not sent again`() {
        val first = CastMediaRequest(CastRequestMapper.toCastRequest(MediaItem2(id = "v1"), 0))
        val second = CastMediaRequest(CastRequestMapper.toCastRequest(MediaItem2(id = "v2"), 0))
        // As the player does, the controller is handed each item it plays.
        controller.loadMedia(first)
        items.onNext(MediaItem2(id = "v1"))
        controller.loadMedia(second)
        items.onNext(MediaItem2(id = "v2"))
        shadowOf(Looper.getMainLooper()).idle()

        // Both requests go out once each, in order; the first is not sent again when the second
        // arrives.
        assertEquals(listOf<Any?>(first, second), cast.sent.filter { it.first == "loadMedia" && it.second.single() is CastMediaRequest }.map { it.second.single() })
    }
}
