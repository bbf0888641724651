package com.veltavo.plus.presentation.viewmodel.model

/** The player overlay's own events: its player button was pressed. */
sealed class PlayerEvent {
    object Triggered : PlayerEvent()
}
