/*
 * Converts the download manager's domain DownloadConfig into the settings model returned by reads.
 * Quality is translated value by value through mapVideoQuality, and the cellular flag is copied as
 * is. ApiToDomainConfigMapper performs the reverse conversion.
 */
package com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers

import com.veltavo.plus.downloads.config.data.infrastructure.api.models.Config
import com.veltavo.plus.downloads.config.data.infrastructure.api.models.ImageQualityDto
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.player.downloadmanager.config.domain.models.VideoQuality
import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig as DomainDownloadConfig

internal class DomainToApiConfigMapper : Mapper<DomainDownloadConfig, Config> {
    /**
     * Builds a fresh Config on each call from the domain object's two fields.
     */
    override fun map(param: DomainDownloadConfig): Config = with(param) {
        Config(
            videoQuality = mapVideoQuality(videoQuality),
            isCellularDownloadEnabled = isCellularDownloadEnabled,
        )
    }

    /**
     * One branch per value with no else, so a new VideoQuality value stops this compiling until
     * it is mapped.
     */
    fun mapVideoQuality(videoQuality: VideoQuality): ImageQualityDto = when (videoQuality) {
        // Names match one to one, so GOOD mapped here and back through ApiToDomainConfigMapper
        // returns GOOD.
        VideoQuality.GOOD -> ImageQualityDto.GOOD
        VideoQuality.BETTER -> ImageQualityDto.BETTER
        VideoQuality.BEST -> ImageQualityDto.BEST
        VideoQuality.DATASAVER -> ImageQualityDto.DATASAVER
    }
}
