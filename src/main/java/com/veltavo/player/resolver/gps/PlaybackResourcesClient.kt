/*
 * Requests playback resources and always hands back a response object rather than a failed Single:
 * the call runs on the IO scheduler, successful HTTP replies go through ResponseMapper, and any
 * error raised in the chain is turned into a response that carries that error.
 */
package com.veltavo.player.resolver.gps

import com.veltavo.player.resolver.gps.api.header.RequestHeaders
import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesRequest
import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PlaybackResourcesClient(networkClientConfig: GpsNetworkClientConfig) :
    GpsApiClient(networkClientConfig.baseUrl, debug = networkClientConfig.isDebug) {

    /**
     * Lazy, so the Retrofit service is only created when the first request is made.
     */
    private val apiHolder = lazy { retrofit.create(PlaybackResourceAPI::class.java) }

    private val api get() = apiHolder.value

    private val responseMapper = ResponseMapper()

    private val headerProvider = RequestHeaders(networkClientConfig)

    /**
     * Headers are built each time this is called, so the authorization token is read again for
     * every request.
     */
    fun fetchPlaybackResources(request: PlaybackResourcesRequest): Single<PlaybackResourcesResponse> =
        api.playbackResources(headerProvider.buildHeaders(), request)
            .subscribeOn(Schedulers.io())
            .map { responseMapper.parseResponse(it) }
            .onErrorReturn { responseMapper.errorResponse(it) }

}
