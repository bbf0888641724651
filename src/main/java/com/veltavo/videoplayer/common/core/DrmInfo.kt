package com.veltavo.videoplayer.common.core

/** DRM facts of the item being played. */
interface DrmInfo {
    fun isDrmProtected(): Boolean
}
