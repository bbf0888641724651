package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

/**
 * Removes an asset
 */
class RemoveAssetUseCase(
    private val repository: DownloadRepository
) : DeleteAssetUseCase {

    /**
     * @param assetId id of download item to remove
     *
     * @return error if something goes wrong while attempting removal
     */
    override suspend fun removeAsset(assetId: String): Result<Unit> {
        // Any failure from the repository comes back as a failed Result and is not thrown, so
        // callers must check it.
        return repository.removeDownload(assetId)
    }
}
