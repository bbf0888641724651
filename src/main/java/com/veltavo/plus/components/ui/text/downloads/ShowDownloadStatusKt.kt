/*
 * Turns a show's QueueState into a one-line status text whose string resource takes the state's
 * count as its format argument, while IdleState renders nothing. All three texts share one test
 * tag.
 */
package com.veltavo.plus.components.ui.text.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.presentation.models.text.downloads.QueueState
import com.veltavo.plus.components.ui.ComponentStrings

@Composable
fun showDownloadStatus(state: QueueState, modifier: Modifier = Modifier) {
    // QueuedState renders the completed text, ExpiringCountState the queued text and
    // ExpiredCountState the downloading text.
    when (state) {
        is QueueState.QueuedState -> completedShowStatus(state, modifier)
        is QueueState.ExpiringCountState -> queuedShowStatus(state, modifier)
        is QueueState.ExpiredCountState -> downloadingShowStatus(state, modifier)
        QueueState.IdleState -> Unit
    }
}

@Composable
private fun downloadingShowStatus(
    state: QueueState.ExpiredCountState,
    modifier: Modifier
) {
    // The count is the only format argument, e.g. an ExpiredCountState with count 3 fills
    // showStatusDownloading's placeholder with 3.
    TextComponent.text(
        text = stringResource(ComponentStrings.showStatusDownloading, state.count),
        modifier = modifier.testTag("DOWNLOAD_SHOW_STATUS_TEXT_TAG"),
        color = AppThemeAccessors.colors.textPrimary
    )
}

@Composable
private fun queuedShowStatus(
    state: QueueState.ExpiringCountState,
    modifier: Modifier
) {
    TextComponent.text(
        text = stringResource(ComponentStrings.showStatusQueued, state.count),
        modifier = modifier.testTag("DOWNLOAD_SHOW_STATUS_TEXT_TAG"),
        color = AppThemeAccessors.colors.textPrimary
    )
}

@Composable
private fun completedShowStatus(
    state: QueueState.QueuedState,
    modifier: Modifier
) {
    // Unlike the other two texts, the completed text uses the secondary text colour.
    TextComponent.text(
        text = stringResource(ComponentStrings.showStatusCompleted, state.count),
        modifier = modifier.testTag("DOWNLOAD_SHOW_STATUS_TEXT_TAG"),
        color = AppThemeAccessors.colors.textSecondary
    )
}
