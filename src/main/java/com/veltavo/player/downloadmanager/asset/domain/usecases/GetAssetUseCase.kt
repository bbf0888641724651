/*
 * Fetches one asset by handing the content id, which may be null, straight to the repository's
 * getAsset in a suspending call.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.repositories.OfflineAssetRepository

class GetAssetUseCase<OfflineContentMetaData>(
    private val assetRepository: OfflineAssetRepository<OfflineContentMetaData>
) {
    suspend fun getAsset(contentId: String?) =
        assetRepository.getAsset(contentId)
}
