/*
 * Starting a download is delegated entirely to the repository. The given parameters go to
 * observeDownload, and the caller receives that Flow of assets unchanged, with no wrapping or
 * transformation.
 */
package com.veltavo.player.downloadmanager.download.domain.usecases

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.download.domain.models.DownloadParams
import com.veltavo.player.downloadmanager.download.domain.repositories.DownloadRepository
import kotlinx.coroutines.flow.Flow

internal class StartDownloadUseCase<OfflineContentMetaData>(
    internal val downloadsRepository: DownloadRepository<OfflineContentMetaData>
) {

    fun startDownload(downloadParams: DownloadParams<OfflineContentMetaData>): Flow<Asset<OfflineContentMetaData>> =
        downloadsRepository.observeDownload(downloadParams)

}
