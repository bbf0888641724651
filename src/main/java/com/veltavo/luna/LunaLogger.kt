/*
 * Writes the SDK's initialisation arguments to Timber at debug level: first a header, then the
 * fields of the Brand or Realm variant, then the fields both variants share.
 */
package com.veltavo.luna

import timber.log.Timber

internal object LunaLogger {

    /**
     * The marker is appended with no separator, so an empty name logs "Brand name: is empty" while
     * "x" logs "Brand name: x".
     */
    private fun emptyMarker(string: String): String = if (string.isEmpty()) "is empty" else ""

    internal fun logInitialisation(lunaArgs: LunaSdk.InitArgs) {
        // Inside run, d resolves to Timber's debug method, so every line goes through whatever
        // trees Timber has planted.
        Timber.run {
            d("Luna Sdk Initialisation Logs")

            when (lunaArgs) {
                is LunaSdk.InitArgs.Brand -> {
                    d("Brand Initialisation")
                    d("Brand name: ${lunaArgs.name}${emptyMarker(lunaArgs.name)}")
                }
                is LunaSdk.InitArgs.Realm -> {
                    d("Realm Initialisation")
                    d("Realm Url: ${lunaArgs.url}${emptyMarker(lunaArgs.url)}")
                    d("Realm Name: ${lunaArgs.name}${emptyMarker(lunaArgs.name)}")
                }
            }

            // These fields are read outside the when, so both variants must expose them.
            d("Product: ${lunaArgs.product}${emptyMarker(lunaArgs.product)}")
            d("Config Name: ${lunaArgs.configName}${emptyMarker(lunaArgs.configName)}")
            d("Client Id: ${lunaArgs.clientId}${emptyMarker(lunaArgs.clientId)}")
            d("Os Name: ${lunaArgs.osName}${emptyMarker(lunaArgs.osName)}")
            d("App Name: ${lunaArgs.appName}${emptyMarker(lunaArgs.appName)}")
            d("App Version Name: ${lunaArgs.appVersionName}${emptyMarker(lunaArgs.appVersionName)}")
            d("Home Territory Hint: ${lunaArgs.homeTerritoryHint}${emptyMarker(lunaArgs.homeTerritoryHint)}")
            // The empty marker here is computed from brandId.
            d("Brand Id: ${lunaArgs.brandId}${emptyMarker(lunaArgs.brandId)}")
        }
    }
}
