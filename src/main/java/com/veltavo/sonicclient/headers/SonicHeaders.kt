package com.veltavo.sonicclient.headers

import com.veltavo.sonicclient.api.SonicService

/**
 * Extra headers of the token request: the device the token is issued to.
 */
internal class SonicHeaders(params: SonicService.Params) {
    val tokenHeaders: Map<String, String> = mapOf(
        "x-device-info" to "${params.appName}/${params.appVersionName} (${params.osName}; ${params.deviceId})"
    )
}
