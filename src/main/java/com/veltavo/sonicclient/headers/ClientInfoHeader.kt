package com.veltavo.sonicclient.headers

import com.veltavo.sonicclient.api.SonicService

/**
 * Value of the x-disco-client header: platform, app (with the service suffix) and app version.
 */
internal class ClientInfoHeader(
    private val params: SonicService.Params,
    private val serviceSuffix: String
) {
    fun headerValue(): String =
        "${params.osName}:${params.appName}$serviceSuffix:${params.appVersionName}"
}
