package com.veltavo.player.cast.data

/**
 * What the cast receiver needs to reach the backend for the sender's session: the receiver's host,
 * the user's token, the realm's country, skin, brand and realm, and the kind of media (VIDEO or CHANNEL).
 */
data class SonicCastConnectionMetadata(
    val wirelessURL: String?,
    val authToken: String,
    val country: String,
    val skin: String,
    val brand: String,
    val brandVersion: String,
    val realm: String,
    val mediaType: String,
)
