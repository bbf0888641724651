/*
 * Holds the states of the downloads bottom sheet, and each state is also a StateAction. The sheet
 * can be empty, asked to load content by ID and source page, or given loaded content. Loaded
 * content bundles the episode and show models with callbacks for navigation, deletion,
 * cancellation, playback, re-downloading and retrying.
 */
package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSourcePage
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadFile
import com.veltavo.plus.presentation.state.StateAction

sealed class DownloadsSheetState: StateAction {
    object EmptyState : DownloadsSheetState()
    /**
     * Carries only the content ID and source page, with no models. The models live in SetContent.
     */
    data class LoadContent(
        val contentId: String,
        val sourcePage: DownloadSourcePage
    ) : DownloadsSheetState()
    /**
     * The generated equals compares the callback fields too. So two states with equal content but
     * different lambda instances count as unequal.
     */
    data class SetContent(
        val content: DownloadVideoBottomSheetContent,
        val onNavigateToDownloads: () -> Unit,
        val onNavigateToShow: (String, String) -> Unit,
        val onDeleteDownload: (String, String) -> Unit,
        val onCancelDownload: (String, DownloadCancelReason) -> Unit,
        val onPlayDownload: (String, String, String) -> Unit,
        val onDownloadAgain: (DownloadFile) -> Unit,
        val onRetryDownload: (DownloadFile) -> Unit,
    ): DownloadsSheetState() {
        data class DownloadVideoBottomSheetContent(
            val sourcePage: DownloadSourcePage,
            val videoModel: DownloadEpisode,
            val showModel: DownloadContentModel.Show
        )
    }
}
