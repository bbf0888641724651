/*
 * Turns an episode's ExpiryState into a one-line status text, each shown state using its own
 * string resource and the primary text colour. Expiring states embed a localized day phrase built
 * by statusLabel, and an unknown state renders nothing.
 */
package com.veltavo.plus.components.ui.text.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.presentation.models.text.downloads.DayLabel
import com.veltavo.plus.components.presentation.models.text.downloads.ExpiryState
import com.veltavo.plus.components.ui.ComponentStrings

@Composable
fun episodeStatus(state: ExpiryState, modifier: Modifier = Modifier) {
    when (state) {
        // ExpiryNone shows the pending text, and Expiring goes to errorStatus, which formats the
        // expiring message.
        ExpiryState.ExpiryNone -> pendingStatus(modifier)
        is ExpiryState.Expiring -> errorStatus(state, modifier)
        is ExpiryState.ExpiryCompleted -> completedStatus(modifier)
        ExpiryState.ExpiryUnknown -> Unit
    }
}

@Composable
private fun pendingStatus(modifier: Modifier) {
    // All three status texts carry the same test tag, so a test finds whichever one is shown by
    // that single tag.
    TextComponent.text(
        text = stringResource(ComponentStrings.episodeStatusPending),
        modifier = modifier.testTag("DOWNLOAD_EPISODE_STATUS_TEXT_TAG"),
        color = AppThemeAccessors.colors.textPrimary
    )
}

@Composable
private fun errorStatus(state: ExpiryState.Expiring, modifier: Modifier) {
    // The day phrase is resolved first and passed as the only format argument, e.g.
    // DayLabelTomorrow puts the dayTomorrow string into episodeStatusExpiring.
    TextComponent.text(
        text = stringResource(ComponentStrings.episodeStatusExpiring, statusLabel(label = state.expiringDay)),
        modifier = modifier.testTag("DOWNLOAD_EPISODE_STATUS_TEXT_TAG"),
        color = AppThemeAccessors.colors.textPrimary
    )
}

@Composable
private fun completedStatus(modifier: Modifier) {
    TextComponent.text(
        text = stringResource(ComponentStrings.episodeStatusCompleted),
        modifier = modifier.testTag("DOWNLOAD_EPISODE_STATUS_TEXT_TAG"),
        color = AppThemeAccessors.colors.textPrimary
    )
}

@Composable
private fun statusLabel(label: DayLabel): String =
    when (label) {
        DayLabel.DayLabelToday -> stringResource(ComponentStrings.dayToday)
        DayLabel.DayLabelTomorrow -> stringResource(ComponentStrings.dayTomorrow)
        DayLabel.DayLabelYesterday -> stringResource(ComponentStrings.dayYesterday)
        is DayLabel.Day -> label.name
        DayLabel.DayLabelWeekend -> stringResource(ComponentStrings.dayWeekend)
        DayLabel.DayLabelWeekday -> stringResource(ComponentStrings.dayWeekday)
        DayLabel.DayLabelSoon -> stringResource(ComponentStrings.daySoon)
        DayLabel.DayLabelLater -> stringResource(ComponentStrings.dayLater)
    }
