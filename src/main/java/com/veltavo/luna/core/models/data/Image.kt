package com.veltavo.luna.core.models.data

data class Image(
    val id: String = "",
    val src: String = "",
    val kind: String = "",
    val width: Int = 0,
    val height: Int = 0,
) {
    val type: String get() = kind

    /** The image's address, as the app's views load it. */
    val url: String get() = src
}
