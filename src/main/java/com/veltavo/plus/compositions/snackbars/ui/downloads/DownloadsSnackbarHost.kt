/*
 * Shows a short snackbar for a download event and reports its outcome through the content's
 * callbacks. A remembered host state drives the Material host. A remembered flag records whether a
 * result was already reported, so that disposal does not report a dismissal twice. While the
 * content is visible, an effect shows the snackbar and routes its result; once the content turns
 * invisible, the current snackbar is dismissed.
 */
package com.veltavo.plus.compositions.snackbars.ui.downloads

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.z
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.DownloadSnackbar
import com.veltavo.plus.compositions.snackbars.ui.SnackbarStyles

@Composable
fun DownloadsSnackbar(
    content: DownloadSnackbar.Content,
    modifier: Modifier = Modifier,
) {
    val message = stringResource(SnackbarStyles.snackbarTextStyle)
    val label = stringResource(SnackbarStyles.snackbarThemeStyle)
    val snackbarHostState = remember { SnackbarHostState() }
    val resultReported = remember { mutableStateOf(false) }

    // When the key changes or this composable leaves composition, the dismissal is reported with
    // the three ids unless a result was already reported, and any snackbar still on screen is dismissed.
    DisposableEffect(z.i().current) {
        onDispose {
            if (!resultReported.value) {
                content.onDismissed(content.contentId, content.videoId, content.downloadId)
            }
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }

    if (content.isVisible) {
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = SnackbarContentHolder.snackbarContent
        )
        // Keyed on a constant, so this effect starts only when the visible branch enters
        // composition; hiding and then showing again re-enters the branch and launches a new show.
        LaunchedEffect(true) {
            // Cleared for each new show, so a show whose coroutine is cancelled before returning
            // still counts as unreported when disposed.
            resultReported.value = false
            snackbarHostState.showSnackbar(message, label, SnackbarDuration.Short).run {
                resultReported.value = true
                when (this) {
                    SnackbarResult.Dismissed -> content.onDismissed(content.contentId, content.videoId, content.downloadId)
                    SnackbarResult.ActionPerformed -> content.onActionPerformed()
                }
            }
        }
    } else {
        // Runs on every composition while the content is hidden; when no snackbar is showing, the
        // safe call skips the dismiss.
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}

@Composable
fun DownloadsStateSnackbar(
    state: DownloadSnackbar,
    modifier: Modifier = Modifier,
) {
    when (state) {
        is DownloadSnackbar.Content -> DownloadsSnackbar(state, modifier)
    }
}
