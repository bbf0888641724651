/*
 * Looks up a download size by handing its string key to the download repository and returning that
 * Result unchanged.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

class GetAssetSizeUseCase(private val downloadAssetsRepository: DownloadRepository) : AssetSizeUseCase {

    override suspend fun getAssetSize(param: String): Result<Long> {
        return downloadAssetsRepository.getDownloadSize(param)
    }
}
