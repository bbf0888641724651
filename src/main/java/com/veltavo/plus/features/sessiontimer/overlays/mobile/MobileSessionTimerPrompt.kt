/*
 * Lays out the session timer prompt for phones by handing SessionTimerPromptLayout a full-screen
 * background in the theme's colour, small bold title and message styles and their spacing, and
 * passing title, message, extendLabel and onDismiss through unchanged.
 */
package com.veltavo.plus.features.sessiontimer.overlays.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veltavo.plus.features.sessiontimer.overlays.SessionTimerPromptLayout

/** The session timer prompt on phones: title, message and the button that extends the session, centred. */
@Composable
fun ShowSessionTimer(
    modifier: Modifier = Modifier,
    title: String,
    extendLabel: String,
    message: String,
    onDismiss: () -> Unit,
) {
    // The caller's modifier comes first, so its size or padding applies before the full-size
    // background. titleGap is named in its own place, so the positional arguments after it must
    // keep the layout's parameter order. The message is inset 32dp at both sides and below, and
    // the button keeps its natural size.
    SessionTimerPromptLayout(
        modifier.fillMaxSize().background(MaterialTheme.colors.background),
        title, TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Bold), titleGap = 8.dp,
        message, Modifier.fillMaxWidth().padding(start = 32.dp, end = 32.dp, bottom = 32.dp),
        TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
        extendLabel, Modifier.wrapContentSize(), onDismiss,
    )
}
