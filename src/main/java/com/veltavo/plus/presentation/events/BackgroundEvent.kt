/*
 * Closed set of background playback and image commands; all cases are singleton objects except
 * ShowBackgroundImage, which carries a URL.
 */
package com.veltavo.plus.presentation.events

sealed class BackgroundEvent {
    object Play : BackgroundEvent()
    object Pause : BackgroundEvent()
    object Stop : BackgroundEvent()
    object Resume : BackgroundEvent()
    object Dismiss : BackgroundEvent()
    data class ShowBackgroundImage(val url: String) : BackgroundEvent()
    object Reset : BackgroundEvent()
    object Hide : BackgroundEvent()
}
