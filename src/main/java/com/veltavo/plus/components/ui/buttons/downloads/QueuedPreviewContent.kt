/*
 * Previews QueuedButton with a Queued state built from "1" and an empty trailing lambda, plus the
 * plain Modifier.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState

internal val QueuedPreviewContent: @Composable () -> Unit = {
    QueuedButton(
        DownloadButtonState.Queued("1") {},
        Modifier
    )
}
