package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.Image

/** A badge kept with a downloaded video's card: its genre, a custom label, the UHD logo, or none. */
sealed class DownloadBadge {
    data class Genre(val type: String) : DownloadBadge()

    data class Custom(val text: String, val color: String?) : DownloadBadge()

    data class Uhd(val image: Image) : DownloadBadge()

    object Empty : DownloadBadge()

    object Secondary : DownloadBadge()
}
