/*
 * Listens to the cast interactor's events only between ON_START and ON_STOP of the attached
 * lifecycle. It publishes a PlayerState.Error of type Cast.RemotePlayerError on the shared state
 * observable for each Error event. The lifecycle callbacks arrive only after attach, and
 * ON_DESTROY unregisters the handler and drops the lifecycle.
 */
package com.veltavo.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.player.cast.events.CastEvent as PlayerCastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.addTo
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.utils.PlayerErrorType
import io.reactivex.disposables.CompositeDisposable

/**
 * Turns cast error events from [CastInteractor] into a player error state while the
 * lifecycle is started.
 */
class CastErrorHandler(
    private val castInteractor: CastInteractor,
    private val playerStateObservable: StateObservable<PlayerState>
) : LifecycleObserver {
    /**
     * Cleared rather than disposed, so the same container accepts a new subscription on each
     * ON_START.
     */
    private val disposables = CompositeDisposable()
    private var lifecycle: Lifecycle? = null

    /**
     * Registers this handler as an observer of [lifecycle].
     */
    fun attach(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle.also {
            it.addObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Clearing first keeps a repeated ON_START from stacking a second events subscription.
        clearSubscriptions()
        subscribeCastErrors()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        clearSubscriptions()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dropping the reference means the handler no longer holds on to the lifecycle after
        // destruction.
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    fun clearSubscriptions() {
        disposables.clear()
    }

    fun subscribeCastErrors() {
        castInteractor.getEvents()
            .filter { isCastErrorEvent(it) }
            .subscribe { onCastErrorEvent(it) }
            .addTo(disposables)
    }

    /**
     * Nothing from the event is used; each Error event yields the same fixed error state.
     */
    private fun onCastErrorEvent(event: PlayerCastEvent) {
        emitUnrecoverableError()
    }

    private fun isCastErrorEvent(castEvent: PlayerCastEvent): Boolean {
        // Only the Error event passes the filter, and every other cast event is ignored.
        return castEvent == PlayerCastEvent.Error
    }

    /**
     * Publishes an error state for an unrecoverable cast error.
     */
    fun emitUnrecoverableError() {
        // The exception's message is also passed as the error message of the published state.
        val ex = Exception("Unrecoverable error on cast remote player")
        playerStateObservable.publish(
            PlayerState.Error(
                PlayerErrorType.Cast.RemotePlayerError,
                ex,
                ex.message
            )
        )
    }
}
