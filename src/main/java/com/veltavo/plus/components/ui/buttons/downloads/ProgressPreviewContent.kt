/*
 * Previews DownloadingButton with a Downloading state built from "1", the value 0.6f and an empty
 * trailing lambda.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState

internal val ProgressPreviewContent: @Composable () -> Unit = {
    DownloadingButton(
        DownloadButtonState.Downloading("1", 0.6f) {},
        Modifier
    )
}
