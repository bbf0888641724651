package com.veltavo.plus.presentation.events

sealed class PlaybackEvent {
    object Started : PlaybackEvent()

    object Ended : PlaybackEvent()
    /**
     * Sealed nesting lets a when-expression match any Failure or a specific cause exhaustively.
     */
    sealed class Failure : PlaybackEvent() {
        object NetworkFailure : Failure()
        object PlayerFailure : Failure()
    }
}
