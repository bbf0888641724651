package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.plus.gi.common.ContentIdentifier

/** What the viewer did on the player's subscription overlay, for the screen to act on. */
sealed class OverlayEvent {
    /** The main button, for the content the overlay is about. */
    data class PrimaryAction(val currentState: ContentIdentifier?) : OverlayEvent()

    data class SecondaryAction(val currentState: ContentIdentifier?) : OverlayEvent()

    /** Buy through the platform's payment gateway, named by [source]. */
    data class PaymentGateway(val source: String) : OverlayEvent()

    object Dismiss : OverlayEvent()

    object Back : OverlayEvent()
}
