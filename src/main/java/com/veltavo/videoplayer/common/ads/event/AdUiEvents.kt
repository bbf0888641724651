package com.veltavo.videoplayer.common.ads.event

/** A click on the ad UI over the player. */
sealed class AdUiEvent {
    object LearnMoreClicked : AdUiEvent()
    object SkipClicked : AdUiEvent()
}

/** The pause ad's answer: it was shown or closed. */
sealed class PauseAdCallbackEvent {
    object Shown : PauseAdCallbackEvent()
    object Closed : PauseAdCallbackEvent()
}
