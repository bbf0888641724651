/*
 * Deleting forwards the content id unchanged to the repository's removeDownload and suspends until
 * that call returns its result.
 */
package com.veltavo.player.downloadmanager.download.domain.usecases

import com.veltavo.player.downloadmanager.download.domain.repositories.DownloadRepository

internal class DeleteDownloadUseCase<OfflineContentMetaData>(
    internal val downloadsRepository: DownloadRepository<OfflineContentMetaData>
) {

    suspend fun deleteDownload(contentId: String) = downloadsRepository.removeDownload(contentId)

}
