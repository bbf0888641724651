/*
 * Returns the repository's observation of assets for a nullable content id without suspending; the
 * result type is whatever observeAssets gives back.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.repositories.OfflineAssetRepository

class ObserveAssetsUseCase<OfflineContentMetaData>(
    private val assetRepository: OfflineAssetRepository<OfflineContentMetaData>
) {
    fun observeAssets(contentId: String?) =
        assetRepository.observeAssets(contentId)
}
