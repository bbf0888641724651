package com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads

import com.veltavo.plus.presentation.models.item.Item

/**
 * Sheet model: HiddenItem means no sheet is shown, ShowingItem carries the header and both callbacks.
 */
sealed class DownloadSheetItem: Item {
    object HiddenItem: DownloadSheetItem()
    data class ShowingItem(
        val header: String,
        val primaryAction: () -> Unit,
        val secondaryAction : () -> Unit,
    ): DownloadSheetItem()
}
