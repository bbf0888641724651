/*
 * Closed set of media session commands to match exhaustively; only Seek carries data, a target
 * position in milliseconds.
 */
package com.veltavo.videoplayer.common.mediasession

sealed class MediaSessionAction {
    data class Seek(val positionMs: Long) : MediaSessionAction()
    object Play : MediaSessionAction()
    object Pause : MediaSessionAction()
    object Stop : MediaSessionAction()
    object SkipNext : MediaSessionAction()
    object SkipPrevious : MediaSessionAction()
}
