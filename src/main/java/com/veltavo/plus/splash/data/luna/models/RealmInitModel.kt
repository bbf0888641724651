package com.veltavo.plus.splash.data.luna.models

/** What the splash flow starts the SDK with for a realm: its url, name, config and the legal pages. */
data class RealmInitModel(
    val url: String,
    val realm: String,
    val config: String,
    val brand: String,
    val appVersion: String,
    val product: String,
    val privacyPolicyUrl: String = "",
    val termsAndConditionsUrl: String = "",
    val isSecure: Boolean = true,
)
