package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadState
import com.veltavo.plus.components.ui.ComponentImages
import com.veltavo.plus.components.ui.ComponentStrings

/**
 * A download's state as a button: a progress ring while queued or downloading, a play mark when
 * paused, a warning when failed, a check when done. A tap hands the download's id to the state's
 * onClick; an unavailable download has no button.
 */
@Composable
fun downloadButton(state: DownloadButtonState, modifier: Modifier = Modifier) {
    when (state) {
        is DownloadButtonState.Queued -> QueuedButton(state, modifier)
        is DownloadButtonState.Downloading -> DownloadingButton(state, modifier)
        is DownloadButtonState.Paused -> PausedButton(state, modifier)
        is DownloadButtonState.Resuming -> ButtonBox(state.id, state.onClick, modifier) { PendingRing() }
        is DownloadButtonState.Removing -> ButtonBox(state.id, state.onClick, modifier) { PendingRing() }
        is DownloadButtonState.Failed -> FailedButton(state, modifier)
        is DownloadButtonState.Downloaded -> ButtonBox(state.id, state.onClick, modifier) {
            Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = AppThemeAccessors.colors.primary)
        }
        is DownloadButtonState.Unavailable -> Unit
    }
}

/**
 * A video card's download control: the download icon (its tap starts a download) while the video
 * has none, else the download's button; nothing where the card offers no download.
 */
@Composable
fun DownloadStateButton(state: DownloadState, modifier: Modifier = Modifier) {
    when (state) {
        is DownloadState.NotDownloaded -> Box(modifier.size(BUTTON_SIZE).clickable(onClick = state.onClick), contentAlignment = Alignment.Center) {
            Image(painterResource(ComponentImages.DownloadsInitialIcon), stringResource(ComponentStrings.DownloadCta))
        }
        is DownloadState.Download -> downloadButton(state.button, modifier)
        DownloadState.None -> Unit
    }
}

/** A button-sized slot with nothing in it. */
@Composable
internal fun EmptyButton(modifier: Modifier = Modifier) {
    Box(modifier.size(BUTTON_SIZE))
}

@Composable
internal fun QueuedButton(state: DownloadButtonState.Queued, modifier: Modifier) {
    ButtonBox(state.id, state.onClick, modifier) { PendingRing() }
}

@Composable
internal fun DownloadingButton(state: DownloadButtonState.Downloading, modifier: Modifier) {
    ButtonBox(state.id, state.onClick, modifier) {
        ProgressRing(state.progress, AppThemeAccessors.colors.primary)
    }
}

@Composable
internal fun PausedButton(state: DownloadButtonState.Paused, modifier: Modifier) {
    ButtonBox(state.id, state.onClick, modifier) {
        Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = AppThemeAccessors.colors.primary)
    }
}

/** The ring stays at the progress the download had reached, in the error colour, under a warning mark. */
@Composable
internal fun FailedButton(state: DownloadButtonState.Failed, modifier: Modifier) {
    ButtonBox(state.id, state.onClick, modifier) {
        ProgressRing(state.progress, AppThemeAccessors.colors.error)
        Icon(Icons.Filled.Warning, contentDescription = null, tint = AppThemeAccessors.colors.error)
    }
}

@Composable
private fun ProgressRing(progress: Float, color: Color) {
    CircularProgressIndicator(progress = progress.coerceIn(0f, 1f), modifier = Modifier.size(RING_SIZE), color = color)
}

@Composable
private fun PendingRing() {
    CircularProgressIndicator(Modifier.size(RING_SIZE), color = AppThemeAccessors.colors.primary, strokeWidth = 2.dp)
}

@Composable
private fun ButtonBox(id: String, onClick: (String) -> Unit, modifier: Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier.size(BUTTON_SIZE).testTag(TEST_TAG).clickable { onClick(id) },
        contentAlignment = Alignment.Center,
        content = content,
    )
}

private const val TEST_TAG = "DOWNLOAD_BUTTON"
private val BUTTON_SIZE = 40.dp
private val RING_SIZE = 24.dp
