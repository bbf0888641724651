/*
 * Effects the PIN request screen emits: closing it, dismissing it, or opening the carried URL.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin.models

internal sealed class RequestPinEffect {
    object CloseScreen : RequestPinEffect()
    object Dismiss : RequestPinEffect()
    data class OpenUrl(val url: String) : RequestPinEffect()
}
