/*
 * Maps the other way from the sibling mappers: it turns this module's DownloadParamsModel into the
 * player's DownloadParams used to start a download.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadParams
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloader.data.models.DownloadParamsModel
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadParamsMapper :
    Mapper<DownloadParamsModel, DownloadParams<DownloadAsset>> {

    /**
     * The model's asset becomes the player's contentMetadata. contentId and ownerId are passed
     * through.
     */
    override fun map(param: DownloadParamsModel): DownloadParams<DownloadAsset> {
        return DownloadParams(
            contentId = param.contentId,
            ownerId = param.ownerId,
            contentMetadata = param.asset
        )
    }
}
