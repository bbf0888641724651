package com.veltavo.plus.components.presentation.models.buttons.downloads

/**
 * The state a download button shows for one asset, with the action its click performs on the
 * download id. An unavailable asset offers no action.
 */
sealed class DownloadButtonState {
    data class Queued(val id: String, val onClick: (String) -> Unit) : DownloadButtonState()

    data class Downloading(val id: String, val progress: Float, val onClick: (String) -> Unit) : DownloadButtonState()

    data class Paused(val id: String, val onClick: (String) -> Unit) : DownloadButtonState()

    data class Resuming(val id: String, val onClick: (String) -> Unit) : DownloadButtonState()

    data class Removing(val id: String, val onClick: (String) -> Unit) : DownloadButtonState()

    data class Failed(val id: String, val progress: Float, val onClick: (String) -> Unit) : DownloadButtonState()

    data class Downloaded(val id: String, val onClick: (String) -> Unit) : DownloadButtonState()

    data class Unavailable(val id: String) : DownloadButtonState()
}
