package com.veltavo.plus.infrastructure.providers

import android.os.Build
import com.veltavo.luna.domain.usecases.BaseUrlUseCase
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.data.local.config.models.PlayerGpsConfig

/**
 * Note: The ConfigProvider interface is fulfilled by utilising the
 * PlayerGpsConfig data class.
 */
internal class DeviceInfoProviderImpl(private val baseUrlUseCase: BaseUrlUseCase) : ConfigProvider {
    /**
     * Each call builds a new config with debug off: the GPS base URL is the one of the backend the
     * app's SDK is pointed at (its Sonic client's), the OS version the device's.
     */
    override fun getConfig(): PlayerGpsConfig {
        return PlayerGpsConfig(
            gpsBaseUrl = baseUrlUseCase.getAuthToken(),
            osVersion = Build.VERSION.RELEASE,
            isDebug = false,
        )
    }
}
