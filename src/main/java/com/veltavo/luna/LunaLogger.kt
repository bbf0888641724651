package com.veltavo.luna

import timber.log.Timber

internal object LunaLogger {

    /**
     * Returns a suffix marking empty values in the log, e.g. "" gives "Brand name: is empty".
     */
    private fun emptyMarker(string: String): String = if (string.isEmpty()) "is empty" else ""

    /**
     * Brand and Realm log their own fields first, then the fields shared by both.
     */
    internal fun logInitialisation(lunaArgs: LunaSdk.InitArgs) {
        Timber.run {
            a("Luna Sdk Initialisation Logs")

            when (lunaArgs) {
                is LunaSdk.InitArgs.Brand -> {
                    a("Brand Initialisation")
                    a("Brand name: ${lunaArgs.name}${emptyMarker(lunaArgs.name)}")
                }
                is LunaSdk.InitArgs.Realm -> {
                    a("Realm Initialisation")
                    a("Realm Url: ${lunaArgs.url}${emptyMarker(lunaArgs.url)}")
                    a("Realm Name: ${lunaArgs.name}${emptyMarker(lunaArgs.name)}")
                }
            }

            a("Product: ${lunaArgs.product}${emptyMarker(lunaArgs.product)}")
            a("Config Name: ${lunaArgs.configName}${emptyMarker(lunaArgs.configName)}")
            a("Client Id: ${lunaArgs.clientId}${emptyMarker(lunaArgs.clientId)}")
            a("Os Name: ${lunaArgs.osName}${emptyMarker(lunaArgs.osName)}")
            a("App Name: ${lunaArgs.appName}${emptyMarker(lunaArgs.appName)}")
            a("App Version Name: ${lunaArgs.appVersionName}${emptyMarker(lunaArgs.appVersionName)}")
            a("Home Territory Hint: ${lunaArgs.homeTerritoryHint}${emptyMarker(lunaArgs.homeTerritoryHint)}")
            // The empty marker here is computed from homeTerritoryHint, not brandId.
            a("Brand Id: ${lunaArgs.brandId}${emptyMarker(lunaArgs.homeTerritoryHint)}")
        }
    }
}
