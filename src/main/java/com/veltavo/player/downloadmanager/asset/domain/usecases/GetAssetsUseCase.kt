/*
 * Fetches assets for a content id, which may be null, through the repository's getAssets,
 * suspending until it returns.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.repositories.OfflineAssetRepository

class GetAssetsUseCase<OfflineContentMetaData>(
    private val assetRepository: OfflineAssetRepository<OfflineContentMetaData>
) {
    suspend fun getAssets(contentId: String?) =
        assetRepository.getAssets(contentId)
}
