package com.veltavo.plus.presentation.viewmodel.event

/** One-off events of the player's ratings view model. */
sealed class ViewModelEvent {
    /** The content rating overlay is to be shown. */
    object Shown : ViewModelEvent()
}
