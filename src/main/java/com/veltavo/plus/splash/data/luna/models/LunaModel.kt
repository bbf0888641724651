package com.veltavo.plus.splash.data.luna.models

/** What the SDK is configured with for the app: its brand, publishing site, config, name, version and territory hint. */
data class LunaModel(
    val appBrand: String,
    val publishingSite: String,
    val appConfig: String,
    val appName: String,
    val appVersion: String,
    val homeTerritoryHint: String,
)
