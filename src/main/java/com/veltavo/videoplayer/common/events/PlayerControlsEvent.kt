/*
 * Names each player control the viewer can use as a data-free singleton. Being a sealed class lets
 * consumers match them in an exhaustive when, where the compiler flags any control left unhandled.
 */
package com.veltavo.videoplayer.common.events

/** A control the viewer used on the player. */
sealed class PlayerControlsEvent {
    object Play : PlayerControlsEvent()
    object Pause : PlayerControlsEvent()
    object PlayButton : PlayerControlsEvent()
    object Forward : PlayerControlsEvent()
    object Rewind : PlayerControlsEvent()
    object SkipForward : PlayerControlsEvent()
    object SkipBack : PlayerControlsEvent()
    object SkipIntro : PlayerControlsEvent()
    object SkipRecap : PlayerControlsEvent()
    object Scrub : PlayerControlsEvent()
    object SelectAudio : PlayerControlsEvent()
    object ClosedCaption : PlayerControlsEvent()
    object CaptionSelection : PlayerControlsEvent()
    object CombinedTrackSelection : PlayerControlsEvent()
    object FullScreen : PlayerControlsEvent()
}
