/*
 * Converts a domain DownloadConfig into the API model. The cellular flag is copied, and the
 * quality goes through toApiQuality, a one-to-one match of the three domain levels. This never
 * produces DATASAVER, so a config read with DATASAVER is written back as GOOD.
 */
package com.veltavo.plus.downloads.config.data.mediators.datasources.mappers

import com.veltavo.plus.downloads.config.data.infrastructure.api.models.ImageQualityDto
import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadsConfigToApiMapper :
    Mapper<DownloadConfig, com.veltavo.plus.downloads.config.data.infrastructure.api.models.DownloadConfig> {

    override fun map(
        param: DownloadConfig,
    ): com.veltavo.plus.downloads.config.data.infrastructure.api.models.DownloadConfig {
        return com.veltavo.plus.downloads.config.data.infrastructure.api.models.DownloadConfig(
            videoQuality = param.videoQuality.toApiQuality(),
            isCellularDownloadEnabled = param.isCellularDownloadEnabled,
        )
    }

    /**
     * There is no else branch, so a new DownloadQuality case stops compilation until it gets an
     * API value here.
     */
    fun DownloadQuality.toApiQuality(): ImageQualityDto =
        when (this) {
            DownloadQuality.BEST -> ImageQualityDto.BEST
            DownloadQuality.BETTER -> ImageQualityDto.BETTER
            DownloadQuality.GOOD -> ImageQualityDto.GOOD
        }
}
