package com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers

import com.veltavo.plus.downloads.config.data.infrastructure.api.models.Config
import com.veltavo.plus.downloads.config.data.infrastructure.api.models.ImageQualityDto
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.player.downloadmanager.config.domain.models.VideoQuality as VideoQuality2
import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig as DomainDownloadConfig

/**
 * Converts Config into the download manager's config for writing; the reverse of
 * DomainToApiConfigMapper, so the two must stay in step.
 */
internal class ApiToDomainConfigMapper : Mapper<Config, DomainDownloadConfig> {
    override fun map(param: Config): DomainDownloadConfig = with(param) {
        DomainDownloadConfig(
            videoQuality = mapVideoQuality(videoQuality),
            isCellularDownloadEnabled = isCellularDownloadEnabled,
        )
    }

    /**
     * One branch per value with no else, so adding an ImageQualityDto value forces a matching
     * VideoQuality2 mapping here.
     */
    fun mapVideoQuality(videoQuality: ImageQualityDto): VideoQuality2 = when (videoQuality) {
        ImageQualityDto.GOOD -> VideoQuality2.GOOD
        ImageQualityDto.BETTER -> VideoQuality2.BETTER
        ImageQualityDto.BEST -> VideoQuality2.BEST
        ImageQualityDto.DATASAVER -> VideoQuality2.DATASAVER
    }
}
