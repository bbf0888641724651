package com.veltavo.plus.domain.image

/**
 * An image of the domain (a profile avatar, a show poster), as the backend gives it.
 */
sealed class Image {
    data class ImageUrl(val url: String) : Image()
}
