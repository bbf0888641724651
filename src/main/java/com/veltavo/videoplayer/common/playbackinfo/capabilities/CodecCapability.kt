package com.veltavo.videoplayer.common.playbackinfo.capabilities

/** An audio codec the device decodes, by its MIME type, e.g. "audio/mp4a-latm". */
data class CodecCapability(val mimeType: String) {
    override fun toString(): String = mimeType
}
