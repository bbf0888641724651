package com.veltavo.plus.compositions.bottomsheet.ui.downloads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.LocalAppColors
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel

/**
 * The downloads sheet's body: the download's title and the buttons of its status (the sheet's
 * actions, BottomSheetContent). Any other model draws nothing.
 */
@Composable
fun DownloadSheetContent(model: DownloadBottomSheetModel, modifier: Modifier = Modifier) {
    if (model !is DownloadBottomSheetModel.DownloadStatus) return
    Column(modifier.fillMaxWidth().padding(16.dp)) {
        Text(model.title, color = LocalAppColors.current.onSecondary)
        BottomSheetContent(model, Modifier.fillMaxWidth().padding(top = 16.dp))
    }
}
