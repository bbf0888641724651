/*
 * Checks CastErrorHandler attached to a lifecycle. It listens to the cast interactor's events only
 * while the owner is started, and it turns CastEvent.Error into a PlayerState.Error carrying the
 * cast remote player error on the shared StateObservable. Other events publish nothing. Stopping
 * drops the subscription, and starting again subscribes exactly once, so one error gives one
 * state.
 */
package com.veltavo.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.utils.PlayerErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastErrorHandlerTest {
    private val cast = FakeCastInteractor()
    private val playerState = StateObservable<PlayerState>()
    /**
     * A minimal LifecycleOwner whose registry the tests move between states by hand.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun `a cast error while started becomes an unrecoverable player error`() {
        CastErrorHandler(cast.interactor, playerState).attach(owner.registry)
        owner.registry.currentState = Lifecycle.State.STARTED

        cast.events.onNext(CastEvent.Playing)
        // Playing publishes nothing, so current() is still null.
        assertNull(playerState.current())

        cast.events.onNext(CastEvent.Error)
        val state = playerState.current() as PlayerState.Error
        assertEquals(PlayerErrorType.Cast.RemotePlayerError, state.error)
        assertEquals("Unrecoverable error on cast remote player", state.message)
    }

    @Test
    fun `errors after stop are not reported, and a restart subscribes once`() {
        val published = mutableListOf<PlayerState>()
        // Every published state is collected here so that the states can be counted.
        playerState.observe().subscribe { published += it }
        CastErrorHandler(cast.interactor, playerState).attach(owner.registry)
        owner.registry.currentState = Lifecycle.State.STARTED
        // Moving back to CREATED stops the owner, so the error sent next must publish nothing.
        owner.registry.currentState = Lifecycle.State.CREATED

        cast.events.onNext(CastEvent.Error)
        assertEquals(0, published.size)

        owner.registry.currentState = Lifecycle.State.STARTED
        cast.events.onNext(CastEvent.Error)
        // Exactly one state after the restart; a subscription left over from the first start would
        // make it two.
        assertEquals(1, published.size)
    }
}
