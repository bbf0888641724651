package com.veltavo.plus.features.sessiontimer.overlays.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veltavo.plus.components.ui.buttons.common.FilledButton

/** The session timer prompt on phones: title, message and the button that extends the session, centred. */
@Composable
fun ShowSessionTimer(
    modifier: Modifier = Modifier,
    title: String,
    extendLabel: String,
    message: String,
    onDismiss: () -> Unit,
) {
    val colors = MaterialTheme.colors
    Column(
        modifier.fillMaxSize().background(colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            title, Modifier.fillMaxWidth().padding(bottom = 8.dp), color = colors.onBackground, textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Bold),
        )
        Text(
            message, Modifier.fillMaxWidth().padding(start = 32.dp, end = 32.dp, bottom = 32.dp), color = colors.onBackground,
            textAlign = TextAlign.Center, style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold),
        )
        FilledButton(extendLabel, Modifier.wrapContentSize(), onClick = onDismiss)
    }
}
