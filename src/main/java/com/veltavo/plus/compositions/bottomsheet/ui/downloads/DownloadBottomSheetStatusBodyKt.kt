/*
 * Builds the status section of a download bottom sheet from a DownloadStatus: an optional divider,
 * then a centered status line and an expiration line. statusText and expirationText return null
 * for states with nothing to show, and DownloadStatusBody then leaves the matching text out.
 * DownloadStatusDivider hides the divider for four states. Each function is composable because
 * stringResource can only be read during composition.
 */
package com.veltavo.plus.compositions.bottomsheet.ui.downloads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.ui.DownloadResourceIds
import com.veltavo.plus.components.ui.text.quantityString

@Composable
public fun statusText(state: DownloadBottomSheetModel.DownloadStatus): String? {
    // Each string is shared by one Available subtype and one Downloading subtype, for example
    // Available.Warning and Downloading.Queued both map to queued. Any state not listed falls to
    // else, so a newly added subtype silently gets no status line.
    val stringRes = when (state) {
        is DownloadBottomSheetModel.DownloadStatus.Available.Warning,
        is DownloadBottomSheetModel.DownloadStatus.Downloading.Queued -> DownloadResourceIds.queued

        is DownloadBottomSheetModel.DownloadStatus.Available.Unavailable,
        is DownloadBottomSheetModel.DownloadStatus.Downloading.Completed -> DownloadResourceIds.completed

        is DownloadBottomSheetModel.DownloadStatus.Available.Unknown,
        is DownloadBottomSheetModel.DownloadStatus.Downloading.Pending -> DownloadResourceIds.pending

        else -> null
    }
    // stringResource is only called when a mapping was found; otherwise the function reaches the
    // final null.
    stringRes?.let {
        return stringResource(it)
    }
    return null
}

@Composable
public fun expirationText(state: DownloadBottomSheetModel.DownloadStatus): String? {
    // This when is a returned expression with no else branch, so the compiler requires every
    // subtype to be listed, and adding a new DownloadStatus subtype forces a decision here.
    return when (state) {
        is DownloadBottomSheetModel.DownloadStatus.Available.Ready,
        is DownloadBottomSheetModel.DownloadStatus.Downloading.Ready,
        is DownloadBottomSheetModel.DownloadStatus.Available.Warning,
        is DownloadBottomSheetModel.DownloadStatus.Downloading.Queued -> {
            // Each count is passed twice: once as the quantity that picks the plural form and once
            // as the format argument, so expiryDays = 1 selects the singular form and fills in 1.
            val expiryDays = state.resources().expiryDays
            val quantityString = quantityString(
                DownloadResourceIds.expiryDays,
                expiryDays,
                expiryDays
            )
            val expiryHours = state.resources().expiryHours
            val quantityString2 = quantityString(
                DownloadResourceIds.expiryHours,
                expiryHours,
                expiryHours
            )
            // Days come first and hours second, matching the argument order expirationFormat
            // expects.
            stringResource(
                DownloadResourceIds.expirationFormat,
                quantityString,
                quantityString2
            )
        }

        is DownloadBottomSheetModel.DownloadStatus.Downloading.Pending,
        is DownloadBottomSheetModel.DownloadStatus.Available.Unknown,
        is DownloadBottomSheetModel.DownloadStatus.Available.Unavailable,
        is DownloadBottomSheetModel.DownloadStatus.Downloading.Completed,
        is DownloadBottomSheetModel.DownloadStatus.Available.Expiring,
        is DownloadBottomSheetModel.DownloadStatus.Downloading.InProgress,
        is DownloadBottomSheetModel.DownloadStatus.Available.Removing,
        is DownloadBottomSheetModel.DownloadStatus.Downloading.Paused -> null
    }
}

@Composable
public fun DownloadStatusDivider(state: DownloadBottomSheetModel.DownloadStatus) {
    // These states show no divider above the status texts
    val hideDivider = state is DownloadBottomSheetModel.DownloadStatus.Available.Expiring
            || state is DownloadBottomSheetModel.DownloadStatus.Downloading.InProgress
            || state is DownloadBottomSheetModel.DownloadStatus.Available.Removing
    // The three states above plus Paused hide the divider, so it is drawn for the other eight
    // states. The bottom padding spaces it from the texts below.
    if (!(hideDivider || state is DownloadBottomSheetModel.DownloadStatus.Downloading.Paused)) {
        Divider(
            modifier = Modifier
                .padding(bottom = AppThemeAccessors.spacing.vertical.small)
                .testTag("DownloadBottomSheetStatusBody_Divider"),
            color = AppThemeAccessors.colors.divider
        )
    }
}

@Composable
public fun DownloadStatusBody(state: DownloadBottomSheetModel.DownloadStatus, modifier: Modifier) {
    // The outer Column gets a fresh Modifier, so the caller's modifier affects only the inner text
    // column, not the top padding or the divider.
    Column(
        modifier = Modifier.padding(top = AppThemeAccessors.spacing.vertical.medium)
    ) {
        DownloadStatusDivider(state)

        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When statusText returns null no node is emitted, so the StatusText tag is absent
            // rather than empty; the same holds for ExpirationText below.
            statusText(state)?.let { statusTxt ->
                TextComponent(
                    statusTxt,
                    Modifier.testTag("DownloadBottomSheetStatusBody_StatusText"),
                    AppThemeAccessors.colors.bodyText,
                    textAlign = TextAlign.Center
                )
            }

            expirationText(state)?.let { expTxt ->
                TextComponent(
                    expTxt,
                    Modifier.testTag("DownloadBottomSheetStatusBody_ExpirationText"),
                    AppThemeAccessors.colors.bodyText,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
