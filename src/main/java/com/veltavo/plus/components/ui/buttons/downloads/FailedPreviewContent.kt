/*
 * Previews FailedButton with a Failed state built from "1", the value 0.6f and an empty trailing
 * lambda.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState

internal val FailedPreviewContent: @Composable () -> Unit = {
    FailedButton(
        DownloadButtonState.Failed("1", 0.6f) {},
        Modifier
    )
}
