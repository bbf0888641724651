package com.veltavo.plus.features.sessiontimer.overlays

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.veltavo.plus.components.ui.buttons.common.FilledButton

/**
 * The session timer prompt's layout, shared by the phone and TV forms of ShowSessionTimer: title, message and the
 * button that extends the session, centred in [modifier]'s area, each form giving its own sizes.
 */
@Composable
internal fun SessionTimerPromptLayout(
    modifier: Modifier,
    title: String,
    titleStyle: TextStyle,
    titleGap: Dp,
    message: String,
    messageModifier: Modifier,
    messageStyle: TextStyle,
    extendLabel: String,
    buttonModifier: Modifier,
    onDismiss: () -> Unit,
) {
    val textColor = MaterialTheme.colors.onBackground
    Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            title, Modifier.fillMaxWidth().padding(bottom = titleGap), color = textColor, textAlign = TextAlign.Center,
            style = titleStyle,
        )
        Text(message, messageModifier, color = textColor, textAlign = TextAlign.Center, style = messageStyle)
        FilledButton(extendLabel, buttonModifier, onClick = onDismiss)
    }
}
