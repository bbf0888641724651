/*
 * Renders the downloads home status message. DownloadStatusContent draws a centered text block
 * only when the given item is the placeholder home notice, and draws nothing for any other item.
 */
package com.veltavo.plus.downloads.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.veltavo.plus.common.ui.components.text.StyledText as AppText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.body
import com.veltavo.plus.downloads.home.presentation.models.HomeNotice
import com.veltavo.plus.presentation.models.item.Item

@Composable
public fun DownloadStatusContent(state: Item): Unit {
    // Any other Item, including other HomeNotice values, emits no UI, so the caller's slot stays
    // empty.
    if (state is HomeNotice.Placeholder) {
        DownloadStatusText()
    }
}

@Composable
private fun DownloadStatusText(): Unit {
    // Fills the available space inside the theme's content padding and centers children
    // horizontally; since no vertical arrangement is set, the text sits at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = AppThemeAccessors.dimensions.contentPadding.horizontal,
                vertical = AppThemeAccessors.dimensions.contentPadding.vertical
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Centering the text inside its own bounds keeps wrapped lines centered too.
        AppText(
            text = stringResource(R.string.download_status_message),
            style = AppThemeAccessors.typography.body,
            textAlign = TextAlign.Center
        )
    }
}
