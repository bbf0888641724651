package com.veltavo.player.downloadmanager.config.data.mappers

import com.veltavo.player.downloadmanager.config.data.models.ConfigStored
import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig
import com.veltavo.player.downloadmanager.config.domain.models.VideoQuality

internal class ConfigMapper {
    /**
     * The stored quality string is parsed by VideoQuality.fromValue, so unknown strings behave
     * however that lookup handles them.
     */
    fun toDomain(
        configStored: ConfigStored
    ) = DownloadConfig(
        videoQuality = VideoQuality.fromValue(configStored.videoQuality),
        cellularDownloadEnabled = configStored.isCellularDownloadEnabled
    )
}
