/*
 * Playback and load-state events; Failure and Error are nested sealed classes, so a when can match
 * a whole group or one specific case.
 */
package com.veltavo.plus.presentation.events

sealed class PlaybackEvent {
    object Started : PlaybackEvent()

    object Ended : PlaybackEvent()
    sealed class Failure : PlaybackEvent() {
        object NetworkFailure : Failure()
        object PlayerFailure : Failure()
    }

    /** Screen load states the account menu posts (AccountMenuViewModel). */
    object Loading : PlaybackEvent()
    object Loaded : PlaybackEvent()

    sealed class Error : PlaybackEvent() {
        object NoConnection : Error()
        object LoadError : Error()
    }
}
