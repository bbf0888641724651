/*
 * Error types for asset handling; the two JSON variants carry the exception that caused them,
 * while UnknownError carries nothing.
 */
package com.veltavo.player.downloadmanager.asset.domain.models.errors

sealed class AssetError : Exception() {
    internal object UnknownError : AssetError()

    data class JsonParseError(val exception: Exception) : AssetError()

    data class JsonSyntaxError(val exception: Exception) : AssetError()
}
