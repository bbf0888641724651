package com.veltavo.plus.data.local.config.models

/**
 * Data model class that holds config data.
 */
internal data class LocalConfig(
    val realm: String,
    val url: String,
    val prodUrl: String,
    val testUrl: String,
    val brand: String,
    val publishingSite: String,
    val config: String,
    val appName: String,
    val appVersionName: String,
    val deepLinkingScheme: String,
    val clientId: String,
    val region: String,
    val applicationId: String,
    /** The address the Mux views are posted to (the Mux collector). */
    val muxCollectorUrl: String,
) {
    /** The key config features keep their per-app data under: the backend config's name. */
    fun getKey(): String = config

    /** The app's version name, as the profile sync check reads it. */
    val version: String get() = appVersionName
}
