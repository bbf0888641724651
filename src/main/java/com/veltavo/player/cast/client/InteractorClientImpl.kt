package com.veltavo.player.cast.client

import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.interactor.CastInteractor
import io.reactivex.Observable as t

/**
 * Caption calls are forwarded to the interactor, not to the captions handler directly.
 */
internal class InteractorClientImpl(private val castInteractor: CastInteractor) : CastClient {

    override fun isCaptionsEnabled(): Boolean = castInteractor.isCaptionsEnabled()

    override fun getCaptionsEnabledStream(): t<Boolean> = castInteractor.getEnabledStream()

    override fun setCaptionsEnabled(enabled: Boolean) {
        castInteractor.setCaptionsEnabled(enabled)
    }

    override fun getCaptionsTracks(): List<CastTrack> = castInteractor.getTracks()
}
