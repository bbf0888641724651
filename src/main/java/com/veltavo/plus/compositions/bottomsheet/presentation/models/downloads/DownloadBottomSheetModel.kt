package com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads

import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.presentation.models.item.Item

/**
 * What the downloads sheet shows: nothing (a shown sheet closes), the download being loaded, a
 * running download that can be cancelled, or a download's status with the actions it offers.
 */
sealed class DownloadBottomSheetModel : Item {
    object DismissEvent : DownloadBottomSheetModel()

    data class Loading(
        val contentId: String,
        val sourcePage: DownloadSourcePage,
    ) : DownloadBottomSheetModel()

    data class Cancel(
        val title: String,
        val onCancel: () -> Unit,
        val onGoToDownloads: () -> Unit,
    ) : DownloadBottomSheetModel()

    /**
     * A download that is no longer running. Play is offered only for a completed download, retry
     * only for one that failed or stopped.
     */
    data class DownloadStatus(
        val title: String,
        val reason: DownloadCancelReason,
        val onPlay: (() -> Unit)?,
        val onRetry: (() -> Unit)?,
        val onDelete: () -> Unit,
        val onGoToShow: () -> Unit,
    ) : DownloadBottomSheetModel()

    /**
     * A download as the sheet's previews draw it (DownloadsPreviewFixtures): its state and size
     * lines, whether it can be played, its title and subtitle, and its watched and full minutes.
     */
    data class Item(
        val id: String,
        val primary: Primary,
        val secondary: Secondary,
        val isPlayable: Boolean,
        val title: String,
        val subtitle: String?,
        val watchedMinutes: Int,
        val durationMinutes: Int,
    ) {
        sealed class Primary {
            data class Downloaded(val value: Int) : Primary()
        }

        sealed class Secondary {
            data class Size(val value: Int) : Secondary()
        }
    }
}
