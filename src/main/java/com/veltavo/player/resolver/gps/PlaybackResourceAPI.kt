/*
 * Declares the Retrofit call for the playback resources endpoint.
 */
package com.veltavo.player.resolver.gps

import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesRequest
import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The playback resources endpoint that PlaybackResourcesClient calls. */
internal interface PlaybackResourceAPI {
    /**
     * The path is relative to the client's base URL; with a Response wrapper, an HTTP error status
     * still succeeds the Single and callers must check it.
     */
    @POST("playback/resources")
    fun playbackResources(
        @HeaderMap headers: Map<String, String>,
        @Body request: PlaybackResourcesRequest
    ): Single<Response<PlaybackResourcesResponse>>
}
