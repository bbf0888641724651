package com.veltavo.plus.downloads.downloader.domain.models


/**
 * A content rating kept with a downloaded video: a rating image with its text, or a text label.
 */
sealed class ContentRating {
    data class Image(val image: com.veltavo.plus.domain.image.Image, val text: String) : ContentRating()

    data class Label(val title: String) : ContentRating()
}
