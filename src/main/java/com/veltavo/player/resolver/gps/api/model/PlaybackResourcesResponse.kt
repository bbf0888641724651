package com.veltavo.player.resolver.gps.api.model

/**
 * The answer to a playback resources request: the manifest and DRM data, or the server's errors.
 * [error] is never read from JSON; it carries a transport or parsing failure.
 */
data class PlaybackResourcesResponse(
    val manifest: Manifest? = null,
    val drm: Drm? = null,
    val errors: List<Error>? = null,
    @Transient val error: Throwable? = null
) {
    data class Manifest(val url: String?, val format: String?)

    data class Error(val status: String?, val code: String? = null, val detail: String? = null)
}
