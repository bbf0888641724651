package com.veltavo.plus.compositions.bottomsheet.ui.downloads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.common.ui.theme.LocalAppColors
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel

/**
 * The downloads sheet's body: the download's title and one button for each action its model
 * offers. A closed or loading sheet draws nothing.
 */
@Composable
fun DownloadSheetContent(model: DownloadBottomSheetModel, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    when (model) {
        is DownloadBottomSheetModel.Cancel -> Column(modifier.fillMaxWidth().padding(16.dp)) {
            Text(model.title, color = colors.onSecondary)
            SheetButton(R.string.download_sheet_cancel, model.onCancel)
            SheetButton(R.string.download_sheet_go_to_downloads, model.onGoToDownloads)
        }
        is DownloadBottomSheetModel.DownloadStatus -> Column(modifier.fillMaxWidth().padding(16.dp)) {
            Text(model.title, color = colors.onSecondary)
            model.onPlay?.let { SheetButton(R.string.download_sheet_play, it) }
            model.onRetry?.let { SheetButton(R.string.download_sheet_retry, it) }
            SheetButton(R.string.download_sheet_go_to_show, model.onGoToShow)
            TextButton(onClick = model.onDelete) { Text(stringResource(R.string.download_sheet_delete)) }
        }
        DownloadBottomSheetModel.DismissEvent, is DownloadBottomSheetModel.Loading -> Unit
    }
}

@Composable
private fun SheetButton(label: Int, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(label)) }
}
