package com.veltavo.plus.components.presentation.models.buttons.downloads

/**
 * A video card's download state: None when the card offers no download, NotDownloaded (the download
 * icon, whose tap starts one) or the button of the video's download as it stands.
 */
sealed class DownloadState {
    object None : DownloadState()

    data class NotDownloaded(val onClick: () -> Unit) : DownloadState()

    data class Download(val button: DownloadButtonState) : DownloadState()
}
