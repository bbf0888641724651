package com.veltavo.plus.splash.data.luna.models

/** The session a realm (or the local config) gives the SDK: backend, realm, brand, site, config, app and region. */
data class SessionModel(
    val baseUrl: String,
    val realm: String,
    val brand: String,
    val publishingSite: String,
    val appConfig: String,
    val appName: String,
    val appVersionName: String,
    val region: String,
    val isFeatureEnabled: Boolean,
)
