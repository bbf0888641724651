package com.veltavo.plus.presentation.viewmodel.model

/** The viewer's taps on the player's error overlay, among the player events of its view model. */
sealed class ErrorEvent : PlayerEvent() {
    /** Restore purchases was tapped. */
    object RestoreClicked : ErrorEvent()
}
