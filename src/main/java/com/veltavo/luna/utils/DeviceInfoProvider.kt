package com.veltavo.luna.utils

import com.veltavo.sonicclient.SonicClient
import com.veltavo.videoplayer.common.playbackinfo.device.DeviceInfoSource

/** The device description a playback request carries, as JSON, from the player's device info. */
class DeviceInfoProvider(private val deviceInfoSource: DeviceInfoSource) {
    fun getDeviceInfoJson(): String = SonicClient.jsonMapper().writeValueAsString(deviceInfoSource.getDeviceInfo())
}
