/*
 * Converts a domain DownloadConfig into its stored form, the reverse of ConfigMapper: the quality
 * is stored as its value string.
 */
package com.veltavo.player.downloadmanager.config.data.mappers

import com.veltavo.player.downloadmanager.config.data.models.StoredConfig
import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig

internal class ConfigStoredMapper {
    fun toStored(
        config: DownloadConfig
    ) = StoredConfig(
        videoQuality = config.videoQuality.value,
        cellularDownloadEnabled = config.isCellularDownloadEnabled
    )
}
