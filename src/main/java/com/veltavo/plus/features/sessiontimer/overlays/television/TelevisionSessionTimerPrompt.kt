package com.veltavo.plus.features.sessiontimer.overlays.television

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

/** The session timer prompt on TV: larger title and message, the extend button centred across the width. */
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
        Modifier.fillMaxSize().background(colors.background).then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            title, Modifier.fillMaxWidth().padding(bottom = 28.dp), color = colors.onBackground, textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 32.sp, lineHeight = 36.sp, fontWeight = FontWeight.Bold),
        )
        Text(
            message, Modifier.fillMaxWidth().padding(bottom = 28.dp), color = colors.onBackground, textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
        )
        FilledButton(extendLabel, Modifier.fillMaxWidth().wrapContentSize(), onClick = onDismiss)
    }
}
