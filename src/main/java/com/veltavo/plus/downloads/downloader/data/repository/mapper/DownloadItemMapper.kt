package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadProgress
import com.veltavo.plus.downloads.downloader.data.repository.models.OfflinePlayerProgress
import com.veltavo.plus.kotlin.mapper.Mapper

/** An offline player's position as the progress record to save, stamped with the time of saving. */
class DownloadItemMapper : Mapper<OfflinePlayerProgress, DownloadProgress> {
    override fun map(param: OfflinePlayerProgress): DownloadProgress =
        DownloadProgress(
            userId = param.userId,
            profileId = param.profileId,
            assetId = param.assetId,
            progress = param.progress,
            timestamp = System.currentTimeMillis()
        )
}
