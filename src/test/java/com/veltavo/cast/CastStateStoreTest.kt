/*
 * Drives CastStateStore through the event subject of a FakeCastInteractor and checks which of the
 * store's observable streams receive each event. The store is built and initialized in a field
 * initializer, so every subscriber attaches after initialize. Each event goes through send, which
 * pushes it and then runs the main looper.
 */
package com.veltavo.cast

import android.os.Looper
import com.veltavo.player.cast.events.CastEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastStateStoreTest {
    private val cast = FakeCastInteractor()
    private val store = CastStateStore(cast.interactor).apply { initialize() }

    private fun send(event: CastEvent) {
        cast.events.onNext(event)
        // Without idling, anything the store hands to the main looper would still be queued when
        // the assertions run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `connecting reports the device and casting, a seek stops the interactor and ends casting`() {
        val available = store.observeCastAvailable().test()
        val devices = store.observeDeviceChanges().test()
        val seeks = store.observeErrors().test()

        send(CastEvent.Connected("Living room"))
        send(CastEvent.MediaLoaded("video-1", "Living room"))
        send(CastEvent.Seek(5_000))

        // Availability goes true on Connected and back to false after the Seek.
        available.assertValues(true, false)
        // Connected and MediaLoaded each give a DeviceChanged with the same device name, so two
        // equal values are expected.
        devices.assertValues(
            CastEventObserver.CastEvent.DeviceChanged("Living room"),
            CastEventObserver.CastEvent.DeviceChanged("Living room")
        )
        // The Seek's 5_000 is expected on observeErrors, wrapped as a PositionChanged.
        seeks.assertValues(CastEventObserver.CastEvent.PositionChanged(5_000))
        assertTrue("stop" in cast.calls)
    }

    @Test
    fun `playing, stopping and positions reach their streams`() {
        val playing = store.observePlaybackState().test()
        val stopped = store.observeMediaLoaded().test()
        val positions = store.observePositionChanges().test()

        send(CastEvent.Loading)
        send(CastEvent.Playing)
        send(CastEvent.Position(1_500))
        send(CastEvent.Stopped)

        // Of the four events, exactly one value reaches the playback-state stream and one the
        // media-loaded stream, and Position reaches only the position stream.
        assertEquals(1, playing.valueCount())
        assertEquals(1, stopped.valueCount())
        positions.assertValues(CastEventObserver.CastEvent.PositionChanged(1_500))
    }
}
