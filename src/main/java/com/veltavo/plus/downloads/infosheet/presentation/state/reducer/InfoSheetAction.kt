/*
 * Defines the two actions the info sheet reducer accepts, one for each source of sheet content.
 */
package com.veltavo.plus.downloads.infosheet.presentation.state.reducer

import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.state.StateAction

sealed class InfoSheetAction : StateAction {

    /**
     * Carries stored video and show metadata, which the reducer maps into sheet content before
     * emitting.
     */
    data class ShowFromDownloadMetadata(
        val videoMetadata: OfflineVideoMetadata,
        val showMetadata: OfflineShowMetadata
    ): InfoSheetAction()

    data class ShowFromVideoModel(
        val videoModel: VideoCardModel
    ): InfoSheetAction()
}
