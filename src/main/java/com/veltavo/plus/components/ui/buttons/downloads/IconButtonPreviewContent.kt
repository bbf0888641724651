/*
 * Previews the download icon as a bare Image. It loads ComponentImages.DownloadsInitialIcon as the
 * painter and the localized ComponentStrings.DownloadCta text as its content description, with no
 * modifier or click handling.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.components.ui.ComponentImages
import com.veltavo.plus.components.ui.ComponentStrings

internal val IconButtonPreviewContent: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = ComponentImages.DownloadsInitialIcon),
        contentDescription = stringResource(id = ComponentStrings.DownloadCta)
    )
}
