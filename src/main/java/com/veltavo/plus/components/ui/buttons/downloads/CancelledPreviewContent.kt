/*
 * Previews CancelledButton with a Cancelled state built from "1" and an empty trailing lambda,
 * plus the plain Modifier companion.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState

internal val CancelledPreviewContent: @Composable () -> Unit = {
    CancelledButton(
        DownloadButtonState.Cancelled("1") {},
        Modifier
    )
}
