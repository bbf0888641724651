/*
 * Defines a closed set of player error kinds, each carrying a message string, so callers can
 * branch on them exhaustively with when.
 */
package com.veltavo.videoplayer.common.errors

sealed class PlayerError(val message: String) {
    class HardwareError(name: String) : PlayerError(name)
    class CodecError(name: String) : PlayerError(name)
    class SourceError(name: String) : PlayerError(name)
    class DrmError(name: String): PlayerError(name)
    class TimeoutError(name: String): PlayerError(name)
    class AuthError(name: String): PlayerError(name)
    class BadRequestError(name: String): PlayerError(name)
    class ValidationError(name: String): PlayerError(name)
    class RenderError(name: String): PlayerError(name)
    class LicenseError(name: String): PlayerError(name)
    class PlaybackError(name: String) : PlayerError(name)
    class StorageError(name: String) : PlayerError(name)
    /**
     * Unlike the classes above, which pass their constructor argument through as message, these
     * singletons each carry one fixed message and no per-instance detail.
     */
    object NetworkError : PlayerError("network.error")
    object UnexpectedError : PlayerError("unexpected")
    object HttpError : PlayerError("http.error")
}
