/*
 * Shows a download's snackbar only for the Content state and routes its outcome back through the
 * content's callbacks. DownloadsSnackbar shows the message once per visible period in a
 * LaunchedEffect. A remembered flag shared with its DisposableEffect records whether that run
 * produced a result, so leaving the composition without one still reports a dismissal with the
 * content, video and download ids.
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
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.DownloadSnackbar
import com.veltavo.plus.compositions.snackbars.ui.SnackbarStyles

/**
 * The downloads snackbar in plain Compose (DownloadsSnackbarHost.kt is decompiled and stays out):
 * while the content is visible it shows the message with its action once; a dismissal (or leaving
 * the composition before a result) reports the content, video and download ids, the action calls
 * onActionPerformed.
 */
@Composable
fun DownloadsStateSnackbar(state: DownloadSnackbar, modifier: Modifier = Modifier) {
    when (state) {
        is DownloadSnackbar.Content -> DownloadsSnackbar(state, modifier)
        else -> Unit
    }
}

@Composable
fun DownloadsSnackbar(content: DownloadSnackbar.Content, modifier: Modifier = Modifier) {
    val message = stringResource(SnackbarStyles.snackbarTextStyle)
    val label = stringResource(SnackbarStyles.snackbarThemeStyle)
    val snackbarHostState = remember { SnackbarHostState() }
    // Stays false while showSnackbar is suspended; a cancelled run never reaches the true
    // assignment, which is how onDispose tells an unfinished snackbar from one already reported.
    val resultReported = remember { mutableStateOf(false) }
    // Keyed on the lifecycle owner, so a new owner also runs onDispose and then starts the effect
    // again.
    DisposableEffect(LocalLifecycleOwner.current) {
        onDispose {
            if (!resultReported.value) content.onDismissed(content.contentId, content.videoId, content.downloadId)
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }
    if (content.isVisible) {
        SnackbarHost(hostState = snackbarHostState, modifier = modifier, snackbar = SnackbarContentHolder.snackbarContent)
        // Keyed on a constant, so it runs once for as long as isVisible stays true; hiding and
        // then showing again restarts it and so shows the message again.
        LaunchedEffect(true) {
            resultReported.value = false
            val result = snackbarHostState.showSnackbar(message, label, SnackbarDuration.Short)
            resultReported.value = true
            when (result) {
                SnackbarResult.Dismissed -> content.onDismissed(content.contentId, content.videoId, content.downloadId)
                SnackbarResult.ActionPerformed -> content.onActionPerformed()
            }
        }
    } else {
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
