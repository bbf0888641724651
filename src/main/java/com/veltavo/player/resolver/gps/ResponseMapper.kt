/*
 * Turns a Retrofit reply or a thrown error into a single PlaybackResourcesResponse type. A 200
 * reply with a body returns that body. A 400, 403, 404 or 500 reply with an error body parses that
 * body as JSON. Any other reply is wrapped as an Exception built from the response's text.
 */
package com.veltavo.player.resolver.gps

import com.veltavo.player.resolver.gps.api.model.PlaybackResourcesResponse
import com.google.gson.Gson
import javax.net.ssl.HttpsURLConnection
import retrofit2.Response

internal class ResponseMapper {

    fun parseResponse(response: Response<PlaybackResourcesResponse>): PlaybackResourcesResponse =
        when {
            // A 200 reply with a null body falls through to the else branch, because 200 is not in
            // the set below.
            response.code() == HttpsURLConnection.HTTP_OK && response.body() != null -> response.body()!!
            // For these status codes the error body is parsed as a PlaybackResourcesResponse
            response.code() in setOf(
                HttpsURLConnection.HTTP_BAD_REQUEST,
                HttpsURLConnection.HTTP_FORBIDDEN,
                HttpsURLConnection.HTTP_NOT_FOUND,
                HttpsURLConnection.HTTP_INTERNAL_ERROR
            ) && response.errorBody() != null ->
                Gson().fromJson(response.errorBody()?.charStream(), PlaybackResourcesResponse::class.java)
            else -> PlaybackResourcesResponse(error = Exception(response.toString()))
        }

    fun errorResponse(throwable: Throwable): PlaybackResourcesResponse =
        PlaybackResourcesResponse(error = throwable)

}
