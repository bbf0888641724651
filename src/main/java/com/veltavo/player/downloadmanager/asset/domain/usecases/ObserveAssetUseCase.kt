/*
 * Returns the repository's observation of one asset; unlike the other use cases, the id cannot be
 * null and the call does not suspend.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.repositories.OfflineAssetRepository

class ObserveAssetUseCase<OfflineContentMetaData>(
    private val assetRepository: OfflineAssetRepository<OfflineContentMetaData>
) {
    fun observeAsset(contentId: String) =
        assetRepository.observeAsset(contentId)
}
