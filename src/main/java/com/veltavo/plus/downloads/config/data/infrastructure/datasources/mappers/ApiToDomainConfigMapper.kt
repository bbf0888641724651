/*
 * Converts the settings model into the download manager's domain DownloadConfig, which is used
 * when settings are written. The flag is copied unchanged, and the quality goes through
 * mapVideoQuality as a one-to-one enum translation.
 */
package com.veltavo.plus.downloads.config.data.infrastructure.datasources.mappers

import com.veltavo.plus.downloads.config.data.infrastructure.api.models.Config
import com.veltavo.plus.downloads.config.data.infrastructure.api.models.ImageQualityDto
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.player.downloadmanager.config.domain.models.VideoQuality
import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig as DomainDownloadConfig

internal class ApiToDomainConfigMapper : Mapper<Config, DomainDownloadConfig> {
    /**
     * with(param) lets the fields be read unqualified; each call builds a new domain object.
     */
    override fun map(param: Config): DomainDownloadConfig = with(param) {
        DomainDownloadConfig(
            videoQuality = mapVideoQuality(videoQuality),
            isCellularDownloadEnabled = isCellularDownloadEnabled,
        )
    }

    /**
     * One branch per value with no else, so adding an ImageQualityDto value forces a matching
     * VideoQuality mapping here.
     */
    fun mapVideoQuality(videoQuality: ImageQualityDto): VideoQuality = when (videoQuality) {
        // Each value keeps its name across the two enums, so ImageQualityDto.BEST becomes
        // VideoQuality.BEST.
        ImageQualityDto.GOOD -> VideoQuality.GOOD
        ImageQualityDto.BETTER -> VideoQuality.BETTER
        ImageQualityDto.BEST -> VideoQuality.BEST
        ImageQualityDto.DATASAVER -> VideoQuality.DATASAVER
    }
}
