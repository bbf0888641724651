/*
 * Adapts CastInteractor to CastClient by mapping each call onto caption state. Connected means
 * captions are enabled, setActive toggles captions, and the queue is the caption track list.
 */
package com.veltavo.player.cast.client

import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.interactor.CastInteractor
import io.reactivex.Observable

internal class InteractorClientImpl(private val castInteractor: CastInteractor) : CastClient {

    override fun isConnected(): Boolean = castInteractor.isCaptionsEnabled()

    override fun observeConnected(): Observable<Boolean> = castInteractor.getEnabledStream()

    override fun setActive(enabled: Boolean) {
        castInteractor.setCaptionsEnabled(enabled)
    }

    override fun getQueue(): List<CastTrack> = castInteractor.getTracks()
}
