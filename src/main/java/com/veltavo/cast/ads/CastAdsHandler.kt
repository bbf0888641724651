/*
 * Forwards ad information from a cast session to the local player's ad stores. On construction it
 * subscribes to the cast interactor's event stream: ad-break lists go to the player's ads list
 * store, and ad playback state changes become one start or end event on the ad plugin store, with
 * isAdBreakActive tracking which was sent last. Once observeLifecycle has been called, ON_START
 * resubscribes, ON_STOP drops the subscription and resets the flag, and ON_DESTROY detaches from
 * the lifecycle.
 */
package com.veltavo.cast.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.cast.CastAdMapper
import com.veltavo.player.cast.ads.CastAdBreak
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.addTo
import com.veltavo.utils.log.DiscoLogger
import com.veltavo.videoplayer.VideoPlayerFacade
import com.veltavo.videoplayer.common.plugin.ads.AdPluginModels
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import io.reactivex.disposables.CompositeDisposable

class CastAdsHandler(
        private val player: VideoPlayerFacade,
        private val castInteractor: CastInteractor
) : LifecycleObserver {

    private var lifecycle: Lifecycle? = null
    private val disposables = CompositeDisposable()

    /**
     * The last ad state reported, so only transitions emit: two AdPlaybackStateChanged events
     * during one ad send a single AdBreakStarted.
     */
    private var isAdBreakActive = false

    /**
     * Subscribing here means events flow even if observeLifecycle is never called.
     */
    init {
        subscribeToCastEvents()
    }

    private fun subscribeToCastEvents() {
        castInteractor
                .events
                .subscribe(this::handleCastEvent)
                .addTo(disposables)
    }

    private fun handleCastEvent(event: CastEvent) {
        when (event) {
            is CastEvent.AdBreakInfo -> dispatchAdBreakInfo(event.adBreaks)
            // Only notify when the ad playback state actually changes.
            is CastEvent.AdPlaybackStateChanged -> if (!isAdBreakActive && castInteractor.isPlayingAd) {
                isAdBreakActive = true
                notifyAdBreakStarted()
            } else if (isAdBreakActive && !castInteractor.isPlayingAd) {
                isAdBreakActive = false
                notifyAdBreakEnded()
            }
            else -> Unit // Intentionally do nothing
        }
    }

    fun observeLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
    }

    fun stopObserving() {
        // After a reset, an ad still playing on the next state change sends AdBreakStarted again.
        isAdBreakActive = false
        disposables.clear()
    }

    private fun dispatchAdBreakInfo(adBreaks: List<CastAdBreak>) {
        DiscoLogger.logVerbose("dispatchAdBreakInfo: ${adBreaks.size}")

        player.adsListStore.onNext(adBreaks.map(CastAdMapper.adBreakMapper()))
    }

    private fun notifyAdBreakEnded() {
        player.adPluginStore.onNext(AdsPluginEvent.AdBreakEnded(AdPluginModels.AdPlayback.Info(1, 0L, 0L)))
    }

    private fun notifyAdBreakStarted() {
        player.adPluginStore.onNext(AdsPluginEvent.AdBreakStarted(AdPluginModels.AdPlayback.Info(1, 0L, 0L)))
    }

    @Suppress("Unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Clearing the reference lets a later observeLifecycle call attach to a new lifecycle.
        this.lifecycle?.removeObserver(this)
        this.lifecycle = null
    }

    @Suppress("Unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Clearing first avoids a second subscription on top of the one made in init, which would
        // handle each event twice.
        stopObserving()
        subscribeToCastEvents()
    }

    @Suppress("Unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        stopObserving()
    }
}
