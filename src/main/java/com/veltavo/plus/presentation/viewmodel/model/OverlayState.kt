package com.veltavo.plus.presentation.viewmodel.model

/** What the player's event overlay shows. */
sealed class OverlayState {
    /** A purchase restore runs. */
    object Loading : OverlayState()

    object WatchOptions : OverlayState()

    object DolbyAtmos : OverlayState()

    /** Purchases were restored: the overlay asks again for the viewer's access. */
    object Restored : OverlayState()

    object Ignored : OverlayState()
}
