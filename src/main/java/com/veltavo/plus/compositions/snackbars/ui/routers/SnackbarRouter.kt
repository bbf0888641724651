/*
 * Routes a snackbar item to its composable by runtime type; an item that is not a DownloadSnackbar
 * matches no branch and draws nothing.
 */
package com.veltavo.plus.compositions.snackbars.ui.routers

import androidx.compose.runtime.Composable
import com.veltavo.plus.compositions.snackbars.presentation.models.SnackbarItem
import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.DownloadSnackbar
import com.veltavo.plus.compositions.snackbars.ui.downloads.DownloadsStateSnackbar

@Composable
fun RenderSnackbar(state: SnackbarItem) {
    when (state) {
        is DownloadSnackbar -> DownloadsStateSnackbar(state)
    }
}
