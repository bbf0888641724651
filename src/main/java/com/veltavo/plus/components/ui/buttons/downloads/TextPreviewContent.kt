/*
 * Previews TextStateButton with a Text state built from "1" and an empty trailing lambda, plus the
 * plain Modifier.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState

internal val TextPreviewContent: @Composable () -> Unit = {
    TextStateButton(
        DownloadButtonState.Text("1") {},
        Modifier
    )
}
