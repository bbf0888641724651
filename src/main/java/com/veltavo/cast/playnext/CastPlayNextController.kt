/*
 * Sends play-next messages to the cast receiver through the cast interactor and exposes its
 * connection and ad-playing state.
 */
package com.veltavo.cast.playnext

import com.veltavo.player.cast.interactor.CastInteractor

class CastPlayNextController(
    private val castInteractor: CastInteractor
) {
    fun isPlayingAd() = castInteractor.isPlayingAd()

    fun sendFirstMessage() {
        // While disconnected the message is dropped, not kept for later.
        if (castInteractor.isConnected()) {
            castInteractor.sendMessage(PlayNextMessages.first())
        }
    }

    fun sendSecondMessage() {
        if (castInteractor.isConnected()) {
            castInteractor.sendMessage(PlayNextMessages.second())
        }
    }

    fun isConnected() = castInteractor.isConnected()
}
