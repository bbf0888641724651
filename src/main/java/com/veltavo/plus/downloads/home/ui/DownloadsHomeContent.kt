/*
 * Draws the downloads home screen as a horizontally centered column with a title, a status line
 * that has a download icon set inside the text, and a closing status message. All three use
 * high-emphasis content color. The inline icon works by pairing an id placed in an annotated
 * string with a map of InlineTextContent keyed by that same id. Both are passed to one
 * TextComponent. A preview renders the layout at a fixed narrow width.
 */
package com.veltavo.plus.downloads.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppTheme

@Composable
fun DownloadsLayout(modifier: Modifier = Modifier) {
    // The caller's modifier shapes only this column; the children get no modifier except the
    // padding on the middle text.
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier) {
        TextComponent(
            text = stringResource(id = DownloadHomeStrings.downloadsTitle),
            color = AppTheme.colors.contentHighEmphasis,
        )
        // The 18dp vertical padding inside DownloadsScreen provides the spacing between the title
        // and the closing message.
        DownloadsScreen()
        TextComponent(
            text = stringResource(id = DownloadHomeStrings.downloadStatusText),
            color = AppTheme.colors.contentHighEmphasis,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun DownloadsScreen() {
    // The download icon is shown inline inside the status text
    val inlineContents = mapOf(
        "downloadIcon" to InlineTextContent(
            Placeholder(
                width = 20.sp,
                height = 20.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
            ),
            children = {
                Icon(
                    painter = painterResource(id = DownloadHomeDrawables.downloadIcon),
                    contentDescription = stringResource(id = DownloadHomeStrings.downloadIconDescription),
                    tint = AppTheme.colors.contentHighEmphasis,
                )
            },
        ),
    )

    // The icon's placeholder is 20sp square, so it follows the user's font scale just as the
    // surrounding text does.
    TextComponent(
        text = buildAnnotatedString {
            append(stringResource(id = DownloadHomeStrings.downloadStatusPrefix))
            // This id must equal the "downloadIcon" key in inlineContents for the icon to be drawn
            // between the prefix and suffix strings.
            appendInlineContent(id = "downloadIcon")
            append(stringResource(id = DownloadHomeStrings.downloadStatusSuffix))
        },
        inlineContents = inlineContents,
        textAlign = TextAlign.Center,
        color = AppTheme.colors.contentHighEmphasis,
        modifier = Modifier.padding(vertical = 18.dp),
    )
}

@Preview
@Composable
private fun DownloadsScreenPreview() {
    // The 215dp width makes the centered status text wrap as it would on a narrow screen.
    DownloadsLayout(modifier = Modifier.width(215.dp))
}
