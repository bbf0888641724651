/*
 * Maps a stored download metadata row back to the domain model, the inverse of
 * DownloadMetadataDomainMapper. State and DRM licence pass through their mappers, while progress,
 * byte counts, video quality and manifest URL are copied unchanged.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.DownloadMetadataEntity
import com.veltavo.player.downloadmanager.download.domain.models.DownloadMetadata

internal class DownloadMetadataEntityMapper(
    private val downloadStateMapper: DownloadStateMapper,
    private val drmLicenseEntityMapper: DrmLicenseMapper

    ) {
    /**
     * The manifest URL returned is the one saved in the row, which toEntity took from its caller.
     */
    fun toDomain(downloadMetadataEntity: DownloadMetadataEntity): DownloadMetadata {
        return DownloadMetadata(
            progress = downloadMetadataEntity.progress,
            drmLicense = drmLicenseEntityMapper.toDrmLicense(downloadMetadataEntity.drmLicense),
            totalBytes = downloadMetadataEntity.totalBytes,
            downloadedBytes = downloadMetadataEntity.downloadedBytes,
            videoQuality = downloadMetadataEntity.videoQuality,
            downloadState = downloadStateMapper.toDownloadState(downloadMetadataEntity.downloadState),
            manifestUrl = downloadMetadataEntity.manifestUrl
        )
    }
}
