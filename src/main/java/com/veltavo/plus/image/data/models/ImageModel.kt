package com.veltavo.plus.image.data.models

/** An image kept on the device for offline use: its [group] (such as the downloads' images) and its [id] there. */
data class ImageModel(
    val group: String,
    val id: String
)
