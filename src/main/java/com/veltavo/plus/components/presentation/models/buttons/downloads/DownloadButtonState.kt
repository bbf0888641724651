package com.veltavo.plus.components.presentation.models.buttons.downloads

/**
 * The state a download button shows for one asset, with the action its click performs. Default
 * shows no download action.
 */
sealed class DownloadButtonState {
    object Default : DownloadButtonState()

    data class NotDownloaded(val id: String, val onClick: () -> Unit) : DownloadButtonState()

    data class Queued(val id: String, val onClick: () -> Unit) : DownloadButtonState()

    data class Downloading(val id: String, val progress: Float, val onClick: () -> Unit) : DownloadButtonState()

    data class Paused(val id: String, val onClick: () -> Unit) : DownloadButtonState()

    data class Failed(val id: String, val progress: Float, val onClick: () -> Unit) : DownloadButtonState()

    data class Cancelled(val id: String, val onClick: () -> Unit) : DownloadButtonState()

    data class Text(val id: String, val onClick: () -> Unit) : DownloadButtonState()
}
