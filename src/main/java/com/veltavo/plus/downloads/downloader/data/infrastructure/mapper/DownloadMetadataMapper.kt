/*
 * Converts the player's DownloadMetadata into DownloadMetadataModel. It moves the nested DRM
 * license fields up to the top level and converts the download state through DownloadStateMapper.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadMetadata
import com.veltavo.plus.downloads.downloader.data.models.DownloadMetadataModel
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadMetadataMapper(
    private val downloadStateMapper: DownloadStateMapper
) : Mapper<DownloadMetadata, DownloadMetadataModel> {

    override fun map(downloadMetadata: DownloadMetadata): DownloadMetadataModel {
        // Progress, byte counts and manifestUrl pass through unchanged. The four license fields
        // are read from downloadMetadata.drmLicense, so that object must be present for mapping to
        // succeed.
        return DownloadMetadataModel(
            downloadProgress = downloadMetadata.progress,
            licenseExpiryDateInUTC = downloadMetadata.drmLicense.licenseExpiryDateInUTC,
            licenseContentDurationSec =
            downloadMetadata.drmLicense.licenseContentDurationSec,
            licencePlaybackDurationSec =
            downloadMetadata.drmLicense.licencePlaybackDurationSec,
            licenceExpiryDateFinal =
            downloadMetadata.drmLicense.licenceExpiryDateFinal,
            downloadState = downloadStateMapper.map(downloadMetadata.downloadState),
            totalBytes = downloadMetadata.totalBytes,
            downloadedBytes = downloadMetadata.downloadedBytes,
            manifestUrl = downloadMetadata.manifestUrl
        )
    }
}
