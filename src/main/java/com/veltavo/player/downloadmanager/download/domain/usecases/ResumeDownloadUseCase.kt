/*
 * Holds a download repository for callers in the same module and declares no operation of its own.
 */
package com.veltavo.player.downloadmanager.download.domain.usecases

import com.veltavo.player.downloadmanager.download.domain.repositories.DownloadRepository

internal class ResumeDownloadUseCase<OfflineContentMetaData>(
    internal val downloadsRepository: DownloadRepository<OfflineContentMetaData>
)
