/*
 * Models the download info sheet's two states: content built from stored download metadata, or
 * content taken from a video card model.
 */
package com.veltavo.plus.downloads.infosheet.presentation.models

import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.models.item.Item

public sealed class DownloadInfoSheetState private constructor() : Item {
    public data class ShowingFromDownloadMetadata(public val content: DownloadInfoSheetContent) : DownloadInfoSheetState()

    public data class ShowingFromVideoModel(public val content: VideoCardModel) : DownloadInfoSheetState()
}
