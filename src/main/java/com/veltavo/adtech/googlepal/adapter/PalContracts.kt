package com.veltavo.adtech.googlepal.adapter

import com.google.ads.interactivemedia.pal.NonceRequest
import io.reactivex.Maybe

/** Builds the PAL nonce request for the current session. */
interface NonceProvider {
    fun build(): Maybe<NonceRequest>
}

/** Keeps the publisher-provided id (PPID) across sessions; null removes it. */
interface PpidRepository {
    fun setPpid(ppid: String?)

    fun getPpid(): String?
}

/** What the PAL ad module tells the adapter about playback. */
interface PalAdapterContract {
    fun onPlaybackStarted()

    fun onPlaybackEnded()
}

/** What the ad request side asks of PAL: the nonce to send with an ad request. */
interface GooglePalAdapter {
    fun nonce(): Maybe<String>
}

sealed class PalException(message: String) : Exception(message) {
    /** The user has not consented to tracking, so no nonce may be built. */
    class ConsentRequiredException : PalException("Tracking consent is required for a PAL nonce")
}
