/*
 * Holds GPS network client settings; the authorization token is a function returning a nullable
 * string.
 */
package com.veltavo.player.resolver.gps

data class GPSNetworkClientConfig(
    val baseUrl: String,
    val authorizationToken: () -> String?,
    val acceptLanguage: String,
    val userAgent: String,
    val xDiscoClient: String,
    val xDiscoParams: String,
    val isDebug: Boolean
)
