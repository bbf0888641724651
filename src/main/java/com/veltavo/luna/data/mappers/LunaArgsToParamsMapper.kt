package com.veltavo.luna.data.mappers

import com.veltavo.luna.LunaSdk
import com.veltavo.sonicclient.api.SonicService

/** What the Sonic client is created with for an SDK init: the backend's base url and the client's request parameters. */
data class SonicInitParams(val baseUrl: String, val params: SonicService.Params)

/** Turns the app's init arguments into the Sonic client's parameters; [deviceId] identifies this install. */
class LunaArgsToParamsMapper(private val deviceId: () -> String) {
    fun map(args: LunaSdk.InitArgs): SonicInitParams = when (args) {
        is LunaSdk.InitArgs.Realm -> SonicInitParams(args.url, args.toParams(sonicRealm = args.name, userAgent = ""))
        is LunaSdk.InitArgs.Brand -> SonicInitParams(args.url, args.toParams(sonicRealm = args.name, userAgent = args.userAgent))
    }

    private fun LunaSdk.InitArgs.toParams(sonicRealm: String, userAgent: String) = SonicService.Params(
        product = product,
        sonicRealm = sonicRealm,
        clientId = clientId,
        appName = appName,
        appVersionName = appVersionName,
        deviceId = deviceId(),
        configName = configName,
        userAgent = userAgent,
        osName = osName,
        brandId = brandId,
        homeTerritoryHint = homeTerritoryHint,
    )
}
