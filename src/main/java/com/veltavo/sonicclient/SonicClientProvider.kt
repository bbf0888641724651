package com.veltavo.sonicclient

import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.sonicclient.handlers.TokenHandler

/**
 * Holds the Sonic client created for the current realm, so every data source reaches the backend
 * through the same service, token handler and headers.
 */
class SonicClientProvider {
    @Volatile
    private var sonicService: SonicService? = null

    /**
     * Creates the client for the realm's base URL and keeps it; a later call replaces it.
     */
    fun init(
        isVerbose: Boolean,
        baseUrl: String,
        tokenHandler: TokenHandler,
        sonicMetaHandler: SonicMetaHandler,
        sonicLog: SonicLog?,
        params: SonicService.Params,
        realm: String?
    ): SonicService =
        SonicClientImpl.create(isVerbose, baseUrl, tokenHandler, sonicMetaHandler, sonicLog, params, realm)
            .also { sonicService = it }

    fun getSonicService(): SonicService =
        checkNotNull(sonicService) { "Sonic client is not initialised" }
}
