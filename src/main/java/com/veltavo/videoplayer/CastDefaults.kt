package com.veltavo.videoplayer

/** Image size asked of the cast receiver for content artwork. */
object CastDefaults {
    const val imageWidth: Int = 1280
    const val imageHeight: Int = 720
}
