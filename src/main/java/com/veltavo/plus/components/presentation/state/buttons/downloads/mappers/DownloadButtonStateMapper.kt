package com.veltavo.plus.components.presentation.state.buttons.downloads.mappers

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * The download button of a downloaded asset, by where its download stands: running, done, failed
 * or stopped (it can be retried), or expired and ended (nothing to offer); a running or failed one's
 * ring is at the fraction done (the stored percent over 100). The click is [onClick] (nothing until
 * the screen attaches its own).
 */
class DownloadButtonStateMapper(private val onClick: (String) -> Unit = {}) : Mapper<DownloadItem, DownloadButtonState> {
    override fun map(param: DownloadItem): DownloadButtonState {
        val id = param.downloadId
        val progress = param.progress / 100f
        return when (param.cancelReason) {
            DownloadCancelReason.InProgress -> DownloadButtonState.Downloading(id, progress, onClick)
            DownloadCancelReason.Completed -> DownloadButtonState.Downloaded(id, onClick)
            is DownloadCancelReason.Failed, is DownloadCancelReason.Stopped -> DownloadButtonState.Failed(id, progress, onClick)
            DownloadCancelReason.Expired, DownloadCancelReason.Ended -> DownloadButtonState.Unavailable(id)
        }
    }
}
