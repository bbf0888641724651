/*
 * Exposes downloaded assets from the asset manager supplied by DownloadManagerProvider, turning
 * raw assets into DownloadAssetModel through DownloadAssetMapper. Observing methods share one
 * pipeline: observeAssets is narrowed to owner profiles by FilteredAssetsFlow, then mapped, and
 * any upstream error is reported through ErrorReporter before being rethrown as
 * DownloadErrorMapper's throwable. Cancelling also deletes each matching asset's stored image
 * before removing the asset.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure

import arrow.core.Option
import arrow.core.toOption
import com.veltavo.plus.downloads.downloader.data.DownloadStore
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadAssetMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadQuery
import com.veltavo.plus.image.data.loaders.ImagePersisterDataSource
import com.veltavo.plus.image.data.models.ImageModel
import com.veltavo.plus.reporting.api.ErrorReporter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DownloadRepository internal constructor(
    private val downloadManagerProvider: DownloadManagerProvider,
    private val imagePersisterDataSource: ImagePersisterDataSource,
    private val assetMapper: DownloadAssetMapper,
    private val downloadsErrorMapper: DownloadErrorMapper,
    private val errorReporter: ErrorReporter
) : DownloadStore {

    override suspend fun removeDownload(downloadId: String): Result<Unit> {
        return downloadManagerProvider.getAssetManager().removeAsset(downloadId)
    }

    override fun observeDownloadsByIds(
        profileIds: List<String>
    ): Flow<Map<String, List<DownloadAssetModel>>> =
        observeDownloadsForIds(*profileIds.toTypedArray())
            .map { assets -> assets.groupBy { it.ownerProfile.profileId } }
            .catch {
                logError(it, "observeAllDownloads")
                // Rethrowing ends the flow for the collector with the mapped error after it has
                // been reported.
                throw downloadsErrorMapper.mapThrowable(it)
            }

    override fun observeDownload(observeRequestParam: DownloadQuery): Flow<Option<DownloadAssetModel>> {
        return downloadManagerProvider.getAssetManager().observeAsset(observeRequestParam.downloadId)
            .map {
                // A null emission from the asset manager becomes None, so callers see a missing
                // download as an empty Option rather than an error.
                it.toOption().map(assetMapper::map)
            }.catch {
                logError(it, "observeDownload")
                throw downloadsErrorMapper.mapThrowable(it)
            }
    }

    override suspend fun cancelDownload(downloadId: String): Result<Unit> {
        return if (!downloadManagerProvider.hasDownloadManager()) {
            // Success because download manager does not exist yet and so nothing needs to be cancelled.
            Result.success(Unit)
        } else {
            val assetsManager = downloadManagerProvider.getAssetManager()
            // A failure to list assets is returned unchanged and nothing is deleted.
            assetsManager.getAssets()
                .getOrElse {
                    return Result.failure(it)
                }
                .asSequence()
                .filter { it.contentMetadata.contentId == downloadId }
                .forEach { asset ->

                    imagePersisterDataSource.deleteImage(
                        ImageModel(
                            group = DOWNLOADS_IMAGES_GROUP,
                            id = asset.contentId
                        )
                    )

                    // The image is deleted before this removal, so a failed removal returns early
                    // with that asset's image already gone and later matching assets untouched.
                    assetsManager.removeAsset(asset.contentId).onFailure { return Result.failure(it) }
                }
            Result.success(Unit)
        }
    }

    override fun observeDownloadsForUser(profileId: String): Flow<List<DownloadAssetModel>> {
        return observeDownloadsForIds(profileId).catch {
            logError(it, "observeDownloads")
            throw downloadsErrorMapper.mapThrowable(it)
        }
    }

    private fun observeDownloadsForIds(vararg profileIds: String): Flow<List<DownloadAssetModel>> {
        // The asset manager is fetched when this method is called, not when the flow is collected.
        val globalFlow = downloadManagerProvider.getAssetManager().observeAssets()
        // Filtering runs on raw assets before mapping, and an emission with no matching assets
        // still passes downstream as an empty list.
        return FilteredAssetsFlow(globalFlow, profileIds).map {
            it.map(assetMapper::map)
        }
    }

    private fun logError(throwable: Throwable, location: String) = errorReporter.reportHandledException(
        throwable, mapOf(
            "source" to DownloadRepository::class.java.simpleName,
            "location" to location
        )
    )

    private companion object {

        // Image group shared with the image store so cancelDownload can delete an asset's image by
        // its contentId.
        const val DOWNLOADS_IMAGES_GROUP = "downloadsImages"
    }
}
