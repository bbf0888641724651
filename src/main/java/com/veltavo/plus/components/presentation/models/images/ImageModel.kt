package com.veltavo.plus.components.presentation.models.images

/**
 * An image a component shows; [Url] loads it from the network.
 */
sealed class ImageModel {
    data class Url(val url: String) : ImageModel()
}
