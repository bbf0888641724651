/*
 * Exposes the SDK base URL and builds realm start-up arguments from the stored configuration. It
 * initializes itself with Unit when constructed. getLunaConfig returns a Realm only when the API
 * key, client id and client secret are all non-blank, and null otherwise.
 */
package com.veltavo.luna.features

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.data.LunaConfigurationDataStore
import com.veltavo.luna.domain.usecases.BaseUrlUseCase

class LunaConfigProvider(
    private val baseUrlUseCase: BaseUrlUseCase,
    private val lunaConfigurationDataStore: LunaConfigurationDataStore
) : BaseFeature<Unit>() {

    /**
     * Read from the use case on every access and never cached here.
     */
    val baseUrl: String
        get() = baseUrlUseCase.getAuthToken()

    init {
        initialize(Unit)
    }

    fun getLunaConfig(): LunaSdk.InitArgs.Realm? =
        lunaConfigurationDataStore.takeIf {
            // The accessors are called again inside run, so each value is read from the store a
            // second time.
            it.apiKey().isNotBlank() && it.clientId().isNotBlank() && it.clientSecret().isNotBlank()
        }?.run {
            LunaSdk.InitArgs.Realm(
                apiKey = apiKey(),
                clientId = clientId(),
                clientSecret = clientSecret(),
                deviceId = deviceId(),
                countryCode = countryCode(),
                tenantName = tenantName(),
                applicationId = applicationId(),
                platform = deviceType(),
                brand = brand(),
                isTestMode = isTestMode()
            )
        }
}
