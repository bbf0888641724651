package com.veltavo.sonicclient.model

/**
 * Body of a video playback request: the video, the device and any extra data of the caller.
 */
class SVideoPlaybackInfo(id: String?, val deviceInfo: SDeviceInfo?, val extra: Any?) {
    val videoId: String = id.orEmpty()
}
