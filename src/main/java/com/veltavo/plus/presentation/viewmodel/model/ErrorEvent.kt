package com.veltavo.plus.presentation.viewmodel.model

/** The viewer's taps on the player's error overlay. */
sealed class ErrorEvent {
    /** Restore purchases was tapped. */
    object RestoreClicked : ErrorEvent()
}
