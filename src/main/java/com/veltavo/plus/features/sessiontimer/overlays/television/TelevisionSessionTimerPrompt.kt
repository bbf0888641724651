/*
 * Lays out the session timer prompt for TV through SessionTimerPromptLayout with larger spacing, a
 * 32sp bold title and a 16sp message in normal weight, passing title, message, extendLabel and
 * onDismiss through unchanged.
 */
package com.veltavo.plus.features.sessiontimer.overlays.television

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

/** The session timer prompt on TV: larger title and message, the extend button centred across the width. */
@Composable
fun ShowSessionTimer(
    modifier: Modifier = Modifier,
    title: String,
    extendLabel: String,
    message: String,
    onDismiss: () -> Unit,
) {
    // Unlike the phone prompt, the caller's modifier is chained after the full-size background, so
    // it applies last. titleGap is named in place, so the positional arguments after it keep the
    // layout's parameter order. The button fills the width and then wraps its content, which
    // centres it across the row.
    SessionTimerPromptLayout(
        Modifier.fillMaxSize().background(MaterialTheme.colors.background).then(modifier),
        title, TextStyle(fontSize = 32.sp, lineHeight = 36.sp, fontWeight = FontWeight.Bold), titleGap = 28.dp,
        message, Modifier.fillMaxWidth().padding(bottom = 28.dp),
        TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
        extendLabel, Modifier.fillMaxWidth().wrapContentSize(), onDismiss,
    )
}
