package com.veltavo.videoplayer.common.core

/** Whether the player is shown in picture-in-picture. */
enum class PictureInPictureMode {
    ENABLED,
    DISABLED
}
