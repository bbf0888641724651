/*
 * Builds the fixed set of request headers from the config. The bearer token is fetched through a
 * call each time the headers are built.
 */
package com.veltavo.player.resolver.gps.api.header

import com.veltavo.player.resolver.gps.GpsNetworkClientConfig

internal class RequestHeaders(private val config: GpsNetworkClientConfig) {

    fun buildHeaders(): Map<String, String> =
        mapOf(
            "Authorization" to "Bearer ${config.authorizationToken()}",
            "Accept-Language" to config.acceptLanguage,
            "User-Agent" to config.userAgent,
            "X-Disco-Client" to config.xDiscoClient,
            "X-Disco-Params" to config.xDiscoParams
        )

}
