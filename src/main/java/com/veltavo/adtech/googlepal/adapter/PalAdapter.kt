package com.veltavo.adtech.googlepal.adapter

import com.google.ads.interactivemedia.pal.NonceManager
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import io.reactivex.Maybe

/**
 * Loads a PAL nonce manager for each ad request with the PAL instance that the consent subscriber
 * holds, and reports playback start and end to the latest manager.
 */
class PalAdapter(
    private val palConsentSubscriber: PalConsentSubscriber,
    private val nonceProvider: NonceProvider,
    private val remoteLogger: RemoteLogger?,
) : PalAdapterContract, GooglePalAdapter {

    private var nonceManager: NonceManager? = null

    override fun nonce(): Maybe<String> =
        nonceProvider.build()
            .map { request ->
                val loader = palConsentSubscriber.palInstance ?: throw PalException.ConsentRequiredException()
                loader.loadNonceManager(request).also { nonceManager = it }.nonce
            }
            .doOnError { remoteLogger?.logError(TAG, it) }

    override fun onPlaybackStarted() {
        nonceManager?.sendPlaybackStart()
    }

    override fun onPlaybackEnded() {
        nonceManager?.sendPlaybackEnd()
    }

    private companion object {
        const val TAG = "GooglePal"
    }
}
