package com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads

import com.veltavo.plus.presentation.models.item.Item

/**
 * Sheet model: HiddenItem means no sheet is shown, Showing carries the title and both callbacks.
 */
sealed class DownloadSheetItem: Item {
    object HiddenItem: DownloadSheetItem()
    data class Showing(
        val title: String,
        val onDeleteClicked: () -> Unit,
        val onDismissRequested : () -> Unit,
    ): DownloadSheetItem()
}
