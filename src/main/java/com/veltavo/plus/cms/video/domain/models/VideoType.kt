package com.veltavo.plus.cms.video.domain.models

/**
 * The kinds of video the backend serves; [value] is the type as the backend writes it.
 */
enum class VideoType(val value: String) {
    VOD("VOD"),
    STANDALONE("STANDALONE"),
    CLIP("CLIP"),
    EPISODE("EPISODE"),
    LIVE("LIVE"),
}
