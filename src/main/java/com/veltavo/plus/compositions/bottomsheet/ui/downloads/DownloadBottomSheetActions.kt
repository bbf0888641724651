/*
 * Chooses and lays out the action buttons of a download bottom sheet from the current download
 * status. BottomSheetContent stacks the buttons in a spaced column and sends Active statuses to
 * DownloadStateActions and Inactive ones to OtherStateActions. Each of those picks a fixed set of
 * buttons per sub-state and passes the matching callback from the state into each button. The
 * button composables each bind a string resource, the click callback and a test tag to a shared
 * button style, so the visual weight of an action comes from which wrapper is used.
 */
package com.veltavo.plus.compositions.bottomsheet.ui.downloads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.buttons.ContainedButton
import com.veltavo.plus.components.ui.buttons.OutlinedTextButton
import com.veltavo.plus.components.ui.buttons.ThemedButton
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.ui.DownloadResourceIds

/**
 * If the status is neither Active nor Inactive, the column is still emitted but stays empty,
 * because neither branch matches.
 */
@Composable
fun BottomSheetContent(state: DownloadBottomSheetModel.DownloadStatus, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppThemeAccessors.dimensions.spacing.regular)
    ) {
        // Buttons appear top to bottom in the order they are called, with the regular spacing from
        // the theme between them.
        if (state is DownloadBottomSheetModel.DownloadStatus.Active) {
            DownloadStateActions(state)
        } else if (state is DownloadBottomSheetModel.DownloadStatus.Inactive) {
            OtherStateActions(state)
        }
    }
}

/**
 * Active states point navigation at the show through the goToShow callbacks, while
 * OtherStateActions points at the downloads list instead.
 */
@Composable
private fun DownloadStateActions(state: DownloadBottomSheetModel.DownloadStatus.Active) {
    // In progress, paused and completed states get three buttons: a contained primary action, an
    // outlined go-to-show and a themed delete.
    if (state is DownloadBottomSheetModel.DownloadStatus.Active.InProgress) {
        PlayDownloadButton(state.onPlay)
        GoToShowSecondaryButton(state.onGoToShowSecondary)
        DeleteButton(state.onDelete)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Active.Paused) {
        RenewButton(state.onRenew)
        GoToShowSecondaryButton(state.onGoToShowSecondary)
        DeleteButton(state.onDelete)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Active.Failed) {
        GoToShowButton(state.onGoToShow)
        CancelButton(state.onCancel)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Active.Expired) {
        GoToShowButton(state.onGoToShow)
        CancelButton(state.onCancel)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Active.Cancelled) {
        GoToShowButton(state.onGoToShow)
        CancelButton(state.onCancel)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Active.Completed) {
        RetryButton(state.onRetry)
        GoToShowSecondaryButton(state.onGoToShowSecondary)
        DeleteButton(state.onDelete)
    }
}

@Composable
private fun OtherStateActions(state: DownloadBottomSheetModel.DownloadStatus.Inactive) {
    // The pattern mirrors the Active branch: queued, ready and completed get a primary action plus
    // outlined navigation and delete, while failed, expired and cancelled get primary navigation
    // plus cancel.
    if (state is DownloadBottomSheetModel.DownloadStatus.Inactive.Queued) {
        PlayDownloadButton(state.onPlay)
        GoToDownloadsSecondaryButton(state.onGoToDownloads)
        DeleteButton(state.onDelete)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Inactive.Ready) {
        RenewButton(state.onRenew)
        GoToDownloadsSecondaryButton(state.onGoToDownloads)
        DeleteButton(state.onDelete)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Inactive.Failed) {
        GoToDownloadsButton(state.onGoToDownloads)
        CancelButton(state.onCancel)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Inactive.Expired) {
        GoToDownloadsButton(state.onGoToDownloads)
        CancelButton(state.onCancel)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Inactive.Cancelled) {
        GoToDownloadsButton(state.onGoToDownloads)
        CancelButton(state.onCancel)
    } else if (state is DownloadBottomSheetModel.DownloadStatus.Inactive.Completed) {
        RetryButton(state.onRetry)
        GoToDownloadsSecondaryButton(state.onGoToDownloads)
        DeleteButton(state.onDelete)
    }
}

/**
 * The only button with a leading icon; its content description is null because the label text
 * already names the action.
 */
@Composable
private fun PlayDownloadButton(onClick: () -> Unit) {
    ContainedButton(
        stringResource(DownloadResourceIds.playDownload),
        onClick,
        Modifier.testTag("DownloadBottomSheetActionsTags_PlayDownload"),
        { Icon(Icons.Filled.PlayArrow, contentDescription = null) }
    )
}

@Composable
private fun DeleteButton(onClick: () -> Unit) {
    ThemedButton(stringResource(DownloadResourceIds.delete), onClick, Modifier.testTag("DownloadBottomSheetActionsTags_Delete"))
}

@Composable
private fun RetryButton(onClick: () -> Unit) {
    ContainedButton(stringResource(DownloadResourceIds.retry), onClick, Modifier.testTag("DownloadBottomSheetActionsTags_Retry"))
}

/**
 * This and GoToDownloadsButton share a label but differ in style and test tag, so tests can tell
 * the outlined Secondary placement from the contained Primary one.
 */
@Composable
private fun GoToDownloadsSecondaryButton(onClick: () -> Unit) {
    OutlinedTextButton(stringResource(DownloadResourceIds.goToDownloads), onClick, Modifier.testTag("DownloadBottomSheetActionsTags_GoToDownloadsSecondary"))
}

@Composable
private fun GoToDownloadsButton(onClick: () -> Unit) {
    ContainedButton(stringResource(DownloadResourceIds.goToDownloads), onClick, Modifier.testTag("DownloadBottomSheetActionsTags_GoToDownloadsPrimary"))
}

@Composable
private fun CancelButton(onClick: () -> Unit) {
    OutlinedTextButton(stringResource(DownloadResourceIds.cancel), onClick, Modifier.testTag("DownloadBottomSheetActionsTags_Cancel"))
}

@Composable
private fun RenewButton(onClick: () -> Unit) {
    ContainedButton(stringResource(DownloadResourceIds.renew), onClick, Modifier.testTag("DownloadBottomSheetActionsTags_Renew"))
}

/**
 * Same pairing as the downloads buttons: outlined here for use beside another primary action,
 * contained in GoToShowButton when it leads.
 */
@Composable
private fun GoToShowSecondaryButton(onClick: () -> Unit) {
    OutlinedTextButton(stringResource(DownloadResourceIds.goToShow), onClick, Modifier.testTag("DownloadBottomSheetActionsTags_GoToShowSecondary"))
}

@Composable
private fun GoToShowButton(onClick: () -> Unit) {
    ContainedButton(stringResource(DownloadResourceIds.goToShow), onClick, Modifier.testTag("DownloadBottomSheetActionsTags_GoToShowPrimary"))
}
