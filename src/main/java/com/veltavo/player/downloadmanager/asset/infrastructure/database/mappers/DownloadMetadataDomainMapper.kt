/*
 * Maps domain download metadata to its database form, delegating download state and DRM licence to
 * their own mappers and copying progress, byte counts and video quality as they are.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers

import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.DownloadMetadataEntity
import com.veltavo.player.downloadmanager.download.domain.models.DownloadMetadata

internal class DownloadMetadataDomainMapper(
    private val drmLicenseMapper: DrmLicenseEntityMapper,
    private val downloadStateMapper: DownloadStateMapper
) {
    /**
     * manifestUrl is taken from the caller; the domain metadata's own manifest URL is not read
     * here, so the row stores whatever the caller passes.
     */
    fun toEntity(downloadMetadata: DownloadMetadata, manifestUrl: String): DownloadMetadataEntity {
        return DownloadMetadataEntity(
            progress = downloadMetadata.progress,
            manifestUrl = manifestUrl,
            downloadState = downloadStateMapper.toDownloadStateEntity(downloadMetadata.downloadState),
            drmLicense = drmLicenseMapper.toDrmLicenseEntity(drmLicense = downloadMetadata.drmLicense),
            totalBytes = downloadMetadata.totalBytes,
            downloadedBytes = downloadMetadata.downloadedBytes,
            videoQuality = downloadMetadata.videoQuality
        )
    }
}
