/*
 * Converts domain download parameters into the data-layer model, merging in a download
 * configuration whose lookup may have failed.
 */
package com.veltavo.player.downloadmanager.download.data.mappers

import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig
import com.veltavo.player.downloadmanager.config.domain.models.VideoQuality
import com.veltavo.player.downloadmanager.download.data.models.DownloadParamsData
import com.veltavo.player.downloadmanager.download.domain.models.DownloadParams

class DownloadParamsMapper<OfflineContentMetaData> constructor(
) {

    /**
     * Fallback for a failed config lookup: BETTER video quality and a false second setting.
     */
    fun defaultConfig() = DownloadConfig(
        VideoQuality.BETTER,
        false
    )

    fun mapToData(
        downloadParams: DownloadParams<OfflineContentMetaData>,
        downloadConfig: Result<DownloadConfig>
    ): DownloadParamsData<OfflineContentMetaData> {
        // A failed config lookup falls back to the default configuration.
        val config = downloadConfig.getOrElse { defaultConfig() }
        // Quality is flattened to its string value, while identifiers and metadata pass through
        // unchanged.
        return DownloadParamsData(
            downloadParams.contentId,
            downloadParams.ownerId,
            downloadParams.contentMetadata,
            config.videoQuality.value,
            config.isCellularDownloadEnabled
        )
    }

}
