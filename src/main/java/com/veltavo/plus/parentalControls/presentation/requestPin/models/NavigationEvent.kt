package com.veltavo.plus.parentalControls.presentation.requestPin.models

/**
 * Where the request-PIN screen goes next. Each one the view model sends is a [RequestPinState].
 */
sealed class NavigationEvent {
    /** The user left without a verified PIN. */
    object Cancelled : RequestPinState()

    /** The PIN was accepted for the profile. */
    object Verified : RequestPinState()

    /** A web page to open, such as the page where a forgotten PIN is reset. */
    data class OpenUrl(val url: String) : RequestPinState()
}

/**
 * A navigation outcome sent by the request-PIN view model.
 */
sealed class RequestPinState : NavigationEvent()
