package com.veltavo.overlay.model

/** What an overlay over the player shows. */
data class OverlayData(val id: String, val title: String? = null)

/** An overlay over the player was shown or hidden. */
sealed class OverlayEvent {
    data class Shown(val id: String) : OverlayEvent()
    data class Hidden(val id: String) : OverlayEvent()
}
