/*
 * Fetches the Luna config entry keyed "auth" as a Single and decodes its string value, as JSON,
 * into an AuthConfig.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.ConfigEntry
import com.veltavo.plus.common.config.data.model.AuthConfig
import com.veltavo.plus.common.network.json.JsonProvider
import io.reactivex.Single
import kotlinx.serialization.json.Json

class AuthConfigLoader(
    private val lunaSDK: LunaSdk
) {

    fun mapAuthConfig(config: ConfigEntry) =
        JsonProvider.create(Json)
            .decodeFromString(AuthConfig.serializer(), config.value)

    /**
     * Any exception thrown while decoding inside map ends the returned Single with that error.
     */
    fun getAuthConfig(): Single<AuthConfig> =
        lunaSDK.getConfig(APPLICATION_AUTH_CONFIG).map(::mapAuthConfig)

    companion object {
        private const val APPLICATION_AUTH_CONFIG = "auth"
    }
}
