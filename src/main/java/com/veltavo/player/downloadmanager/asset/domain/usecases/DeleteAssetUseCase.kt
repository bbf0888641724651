/*
 * Asks the repository to remove an asset by content id, suspending until it finishes; a null id is
 * passed on unchanged.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.repositories.OfflineAssetRepository

class DeleteAssetUseCase<OfflineContentMetaData>(
    private val assetRepository: OfflineAssetRepository<OfflineContentMetaData>
) {
    suspend fun deleteAsset(contentId: String?) =
        assetRepository.removeAsset(contentId)
}
