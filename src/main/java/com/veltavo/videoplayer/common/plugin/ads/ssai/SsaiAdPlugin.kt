package com.veltavo.videoplayer.common.plugin.ads.ssai

import io.reactivex.Observable

/**
 * A server-side ad insertion plugin: before the stream is resolved it gives the ad properties
 * that the resolver sends along with the request.
 */
interface SsaiAdPlugin<CONFIG> {
    fun resolve(isDaiContent: Boolean, vod: Boolean, publisherProvidedId: String?): Observable<String>
}

typealias SsaiPlugin<CONFIG> = SsaiAdPlugin<CONFIG>
