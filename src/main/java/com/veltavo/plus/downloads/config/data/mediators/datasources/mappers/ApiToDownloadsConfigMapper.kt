package com.veltavo.plus.downloads.config.data.mediators.datasources.mappers

import com.veltavo.plus.downloads.config.data.infrastructure.api.models.ImageQualityDto
import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.kotlin.mapper.Mapper

class ApiToDownloadsConfigMapper :
    Mapper<com.veltavo.plus.downloads.config.data.infrastructure.api.models.DownloadConfig, DownloadConfig> {

    override fun map(
        param: com.veltavo.plus.downloads.config.data.infrastructure.api.models.DownloadConfig,
    ): DownloadConfig {
        return DownloadConfig(
            videoQuality = param.videoQuality.toDomainQuality(),
            isCellularDownloadEnabled = param.isCellularDownloadEnabled,
        )
    }

    /**
     * The when has no else branch, so it compiles only while every ImageQualityDto case is listed.
     * A new case must be mapped here.
     */
    fun ImageQualityDto.toDomainQuality(): DownloadQuality =
        when (this) {
            ImageQualityDto.BEST -> DownloadQuality.BEST
            ImageQualityDto.BETTER -> DownloadQuality.BETTER
            // The domain has no data saver level, so it maps to GOOD.
            ImageQualityDto.GOOD,
            ImageQualityDto.DATASAVER,
            -> DownloadQuality.GOOD
        }
}
