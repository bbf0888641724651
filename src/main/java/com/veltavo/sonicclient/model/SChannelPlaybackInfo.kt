package com.veltavo.sonicclient.model

/**
 * Body of a channel playback request: the channel, the device and any extra data of the caller.
 */
class SChannelPlaybackInfo(id: String?, val deviceInfo: SDeviceInfo?, val extra: Any?) {
    val channelId: String = id.orEmpty()
}
