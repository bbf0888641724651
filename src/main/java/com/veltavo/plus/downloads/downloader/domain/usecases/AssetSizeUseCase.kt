package com.veltavo.plus.downloads.downloader.domain.usecases

/** Reads what the repository keeps for a downloaded asset: the saved playback position the offline player resumes from. */
interface AssetSizeUseCase {
    suspend fun getAssetSize(param: String): Result<Long>

    suspend operator fun invoke(param: String): Result<Long> = getAssetSize(param)
}
