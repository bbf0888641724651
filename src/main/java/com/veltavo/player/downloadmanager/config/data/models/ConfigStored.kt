/*
 * Holds a config as a quality string and a cellular-download flag.
 */
package com.veltavo.player.downloadmanager.config.data.models

data class ConfigStored(
    val videoQuality: String,
    val isCellularDownloadEnabled: Boolean
)
