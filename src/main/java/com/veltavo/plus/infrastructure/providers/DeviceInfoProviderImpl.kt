package com.veltavo.plus.infrastructure.providers

import android.os.Build
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.data.local.config.models.PlayerGpsConfig

/**
 * Note: The ConfigProvider interface is fulfilled by utilising the
 * PlayerGpsConfig data class.
 */
internal class DeviceInfoProviderImpl : ConfigProvider {
    /**
     * Each call builds a new config with an empty GPS base URL and debug off; only the OS version
     * comes from the device.
     */
    override fun getConfig(): PlayerGpsConfig {
        return PlayerGpsConfig(
            gpsBaseUrl = "",
            osVersion = Build.VERSION.RELEASE,
            isDebug = false,
        )
    }
}
