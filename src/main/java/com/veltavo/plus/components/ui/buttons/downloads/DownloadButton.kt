package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState

/**
 * A download's state as a button: a progress ring while queued or downloading, a play mark when
 * paused, a warning when failed, a check when done. A tap hands the download's id to the state's
 * onClick; an unavailable download has no button.
 */
@Composable
fun downloadButton(state: DownloadButtonState, modifier: Modifier = Modifier) {
    val (id, onClick) = when (state) {
        is DownloadButtonState.Queued -> state.id to state.onClick
        is DownloadButtonState.Downloading -> state.id to state.onClick
        is DownloadButtonState.Paused -> state.id to state.onClick
        is DownloadButtonState.Resuming -> state.id to state.onClick
        is DownloadButtonState.Removing -> state.id to state.onClick
        is DownloadButtonState.Failed -> state.id to state.onClick
        is DownloadButtonState.Downloaded -> state.id to state.onClick
        is DownloadButtonState.Unavailable -> return
    }
    val tint = AppThemeAccessors.colors.primary
    Box(
        modifier.size(40.dp).testTag("DOWNLOAD_BUTTON").clickable { onClick(id) },
        contentAlignment = Alignment.Center,
    ) {
        when (state) {
            is DownloadButtonState.Downloading ->
                CircularProgressIndicator(progress = state.progress.coerceIn(0f, 1f), Modifier.size(24.dp), color = tint)
            is DownloadButtonState.Queued, is DownloadButtonState.Resuming, is DownloadButtonState.Removing ->
                CircularProgressIndicator(Modifier.size(24.dp), color = tint, strokeWidth = 2.dp)
            is DownloadButtonState.Paused -> Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = tint)
            is DownloadButtonState.Failed -> Icon(Icons.Filled.Warning, contentDescription = null, tint = AppThemeAccessors.colors.error)
            is DownloadButtonState.Downloaded -> Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = tint)
            else -> Icon(Icons.Filled.Refresh, contentDescription = null, tint = tint)
        }
    }
}
