/*
 * Shows a delete-video confirmation dialog only while the state is the Content variant:
 * DownloadsScreen selects that case, and DownloadsContent wires confirm to onConfirmed with the
 * content, video and download ids, and both cancel and outside dismissal to onDismissed.
 */
package com.veltavo.plus.downloads.videos.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.downloads.videos.presentation.models.DeleteVideoDialog
import com.veltavo.plus.downloads.videos.presentation.models.DeleteVideoDialog.Content as DialogContent
import java.util.Locale

@Composable
private fun DownloadsContent(content: DialogContent) {
  // Read before the dialog's slots are built.
  val backgroundColor = AppThemeAccessors.colors.dialogBackground
  AlertDialog(
    onDismissRequest = { content.onDismissed() },
    confirmButton = {
      TextButton(onClick = { content.onConfirmed(content.contentId, content.videoId, content.downloadId) }) {
        // Locale.ROOT keeps the uppercasing independent of the device locale, so a Turkish setting
        // cannot turn "i" into a dotted capital.
        Text(stringResource(R.string.dialog_confirm).uppercase(Locale.ROOT))
      }
    },
    dismissButton = {
      TextButton(onClick = { content.onDismissed() }) {
        Text(stringResource(R.string.dialog_cancel).uppercase(Locale.ROOT))
      }
    },
    title = { Text(content.title) },
    text = { Text(stringResource(R.string.dialog_message)) },
    backgroundColor = backgroundColor
  )
}

@Composable
public fun DownloadsScreen(state: DeleteVideoDialog) {
  // Any other DeleteVideoDialog state renders nothing, so the dialog leaves the screen once the
  // state stops being Content.
  if (state is DialogContent) {
    DownloadsContent(state)
  }
}
