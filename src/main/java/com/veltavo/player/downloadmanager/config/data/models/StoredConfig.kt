package com.veltavo.player.downloadmanager.config.data.models

/** Download settings as the config table stores them. */
data class StoredConfig(
    val videoQuality: String,
    val cellularDownloadEnabled: Boolean
)
