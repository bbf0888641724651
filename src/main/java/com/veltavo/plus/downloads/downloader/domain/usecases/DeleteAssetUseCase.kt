package com.veltavo.plus.downloads.downloader.domain.usecases

/** Removes one downloaded asset; a failure comes back in the Result. */
interface DeleteAssetUseCase {
    suspend fun removeAsset(assetId: String): Result<Unit>
}
