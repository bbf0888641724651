/*
 * Serves as a CastController with no casting behind it. Every casting call does nothing, every
 * device stream is empty, and connection, playing state and position report false or 0. Only
 * initialize and the delegated CastEventObserver members reach the injected observer, and
 * setCastTitle is kept just so getDeviceName can return it.
 */
package com.veltavo.cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.player.cast.data.CastMediaRequest
import com.veltavo.player.cast.data.CastTrack
import io.reactivex.Observable

/**
 * [CastController] that does no casting; cast events still come from [castEventObserver].
 */
class NoOpCastController(
    private val castEventObserver: CastEventObserver
) : CastController, CastManager, CastEventObserver by castEventObserver {
    /**
     * Only stored so deviceName can return what setCastTitle set.
     */
    private var selectedAudioTrack: String? = null


    override fun initialize() {
        castEventObserver.initialize()
    }

    /**
     * Nothing is subscribed or loaded, so the media request is dropped.
     */
    override fun loadMedia(mediaRequest: CastMediaRequest) {
    }

    /**
     * Stores the value returned by [deviceName].
     */
    override fun setCastTitle(title: String?) {
        selectedAudioTrack = title
    }
    override fun getDeviceName(): String? = selectedAudioTrack

    /**
     * Observable.empty completes at once without emitting, so subscribers see no routes or
     * devices.
     */
    override fun getRoutes(): Observable<List<CastTrack>> = Observable.empty()

    override fun getSelectedDevice() = Observable.empty<CastTrack>()

    override fun getCurrentDevice() = Observable.empty<CastTrack>()

    /**
     * Never connected.
     *
     * @return always false.
     */
    override fun isConnected() = false

    override fun getDevices(): Observable<List<CastTrack>> = Observable.empty()

    override fun attachFragment(activity: FragmentActivity) {
    }

    override fun startCasting() {
    }

    override fun setSubtitle(languageCode: String, enabled: Boolean) {
    }

    override fun setMuted(trackId: String?, muted: Boolean) {
    }

    override fun seekCastTo(positionMs: Long) {
    }

    override fun isCastPlaying() = false

    override fun getPosition(): Long = 0

    override fun bindRouteButton(customCastButton: MediaRouteButton) {
    }

    override fun stopCasting() {
    }

    /**
     * Unlike CastPlayerController, the observer's disconnect is not called here.
     */
    override fun disconnectCast() {
    }

    override fun endSession() {
    }

    override fun setRouteId(routeId: String?) {
    }
}
