package com.veltavo.plus.infrastructure.mappers

import com.veltavo.newCommons.DeviceType
import com.veltavo.newCommons.Platform

/**
 * The client platform name that the backend and the event service are told: a television runs
 * the TV client, phones and tablets the Android one.
 */
class ClientPlatformMapper {
    fun map(deviceType: DeviceType): String = when (deviceType) {
        DeviceType.TELEVISION -> map(Platform.ANDROIDTV)
        DeviceType.TABLET, DeviceType.MOBILE -> map(Platform.ANDROID)
    }

    fun map(platform: Platform): String = platform.name.lowercase()
}
