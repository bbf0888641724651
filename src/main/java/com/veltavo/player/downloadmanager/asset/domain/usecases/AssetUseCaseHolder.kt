/*
 * Holds one asset repository, public to callers and typed by the same OfflineContentMetaData
 * parameter.
 */
package com.veltavo.player.downloadmanager.asset.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.repositories.OfflineAssetRepository

class AssetUseCaseHolder<OfflineContentMetaData>(
    val assetRepository: OfflineAssetRepository<OfflineContentMetaData>
)
