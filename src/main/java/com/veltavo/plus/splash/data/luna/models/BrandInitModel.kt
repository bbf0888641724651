package com.veltavo.plus.splash.data.luna.models

/** What the splash flow starts the SDK with for a brand: its id, realm, base url and the user's token. */
data class BrandInitModel(
    val brandId: String,
    val realm: String,
    val baseUrl: String,
    val userAgent: String,
    val token: String?,
    val appVersion: String,
)
