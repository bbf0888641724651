package com.veltavo.plus.components.presentation.models.buttons.downloads

/**
 * A video card's download state: None when the card offers no download.
 */
sealed class DownloadState {
    object None : DownloadState()
}
