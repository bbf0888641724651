/*
 * Previews EmptyButton, passing only the plain Modifier companion by name.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val EmptyButtonPreviewContent: @Composable () -> Unit = {
    EmptyButton(
        modifier = Modifier
    )
}
