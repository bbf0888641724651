package com.veltavo.videoplayer.common.playbackinfo.capabilities

/** A video format the device decodes, by its MIME type, e.g. "video/avc". */
data class SupportedFormat(val mimeType: String) {
    override fun toString(): String = mimeType
}
