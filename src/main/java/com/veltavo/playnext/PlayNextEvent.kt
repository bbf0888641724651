package com.veltavo.playnext

/**
 * What the play-next overlay reports: it was laid out (Displayed), became visible to the viewer
 * (OverlayVisible), or started the next video (PlayNextTriggered). Not sealed: listeners handle
 * only the events they care about.
 */
abstract class PlayNextEvent {
    object Displayed : PlayNextEvent()

    object OverlayVisible : PlayNextEvent()

    object PlayNextTriggered : PlayNextEvent()
}
