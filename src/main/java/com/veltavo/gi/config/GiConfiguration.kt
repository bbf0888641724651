/*
 * Holds mutable client settings that toMap turns into a string-keyed map, with unset values left
 * as null.
 */
package com.veltavo.gi.config

import com.veltavo.gi.R
import com.veltavo.gi.module.GiEventEmitterModule
import java.util.Locale

class GiConfiguration(eventEmitterModule: GiEventEmitterModule) {
    var token: String? = null
    var clientId: String? = null
    var deviceId: String? = null
    var localeCode: String = ""
    var discoParams: String? = null
    var server: String? = null
    var brand: String? = null
    var environment = Environment.Release
    var appStoreProvider = "Google"
    var logLevel = R.style.CoreGi_LogLevel_Debug

    /**
     * Some keys differ from the property names ("clientID", "deviceID"). The environment is sent
     * as its lowercase name, so Release becomes "release". logLevel is left out of the map.
     */
    internal fun toMap() = mapOf(
        "token" to token,
        "clientID" to clientId,
        "deviceID" to deviceId,
        "localeCode" to localeCode,
        "discoParams" to discoParams,
        "server" to server,
        "brand" to brand,
        "environment" to environment.name.lowercase(Locale.US),
        "appStoreProvider" to appStoreProvider
    )

    enum class Environment {
        Debug,
        Mock,
        Release,
        Enterprise,
        Integration
    }
}
