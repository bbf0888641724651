/*
 * Converts a stored config into the domain DownloadConfig, turning the stored quality string into
 * a VideoQuality through VideoQuality.fromValue and copying the cellular flag unchanged.
 */
package com.veltavo.player.downloadmanager.config.data.mappers

import com.veltavo.player.downloadmanager.config.data.models.StoredConfig
import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig
import com.veltavo.player.downloadmanager.config.domain.models.VideoQuality

internal class ConfigMapper {
    fun toDomain(
        configStored: StoredConfig
    ) = DownloadConfig(
        videoQuality = VideoQuality.fromValue(configStored.videoQuality),
        isCellularDownloadEnabled = configStored.cellularDownloadEnabled
    )
}
