/*
 * Records the stack trace of player errors in the debug overlay, but only while the overlay is
 * enabled. start listens for EnableState config events. An enabled event subscribes to player
 * states and keeps that subscription in stateChangeSubscriptions, and a disabled event drops those
 * subscriptions. release clears both containers.
 */
package com.veltavo.debugoverlay.tracking

import com.veltavo.debugoverlay.DebugOverlayConfig
import com.veltavo.debugoverlay.ExtraDebugInfoHelper
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.utils.DisposableUtils
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.disposables.CompositeDisposable

class ExceptionTracker(
    private val exoPlayerEventHandler: ExoPlayerEventHandler,
    private val extraDebugInfoHelper: ExtraDebugInfoHelper,
    private val playerDebugViewManager: PlayerDebugViewManager
) : Tracker {
    private val enableStateSubscriptions = CompositeDisposable()
    private val stateChangeSubscriptions = CompositeDisposable()

    override fun start() {
        enableStateSubscriptions.addAll(playerDebugViewManager.configObservable()
            .filter { it.isEnableStateEvent() }
            .subscribe { handleEnableState(it) })
    }

    /**
     * The cast holds only because start filters to EnableState events, so a direct call with any
     * other config type throws ClassCastException.
     */
    fun handleEnableState(it: DebugOverlayConfig) {
        (it as DebugOverlayConfig.EnableState).enabled().let { isEnabled ->
            if (isEnabled) {
                exoPlayerEventHandler.playerStateObservable()
                    .subscribe { onStateChanged(it) }
                    .let { DisposableUtils.addTo(it, stateChangeSubscriptions) }
            } else {
                // clear disposes the player-state subscriptions but leaves the container usable,
                // so a later enabled event can add a new one.
                stateChangeSubscriptions.clear()
            }
        }
    }

    /**
     * Non-error states, and errors whose throwable is null, produce no entry.
     */
    fun onStateChanged(playerState: PlayerState) {
        (playerState as? PlayerState.Error)?.throwable?.stackTraceToString()?.let {
            extraDebugInfoHelper.addInfo("Exception", DebugInfo.Text(it))
        }
    }

    /**
     * clear rather than dispose, so start can subscribe again after a release.
     */
    override fun release() {
        enableStateSubscriptions.clear()
        stateChangeSubscriptions.clear()
    }

    companion object {
        private fun DebugOverlayConfig.isEnableStateEvent() =
            this is DebugOverlayConfig.EnableState
    }
}
