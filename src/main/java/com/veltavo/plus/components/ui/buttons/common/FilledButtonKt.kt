/*
 * Draws a standard Material filled button whose only content is the given text, using Material's
 * default button colours unless others are passed.
 */
package com.veltavo.plus.components.ui.buttons.common

import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun FilledButton(
    text: String,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    onClick: () -> Unit
) {
    // Because onClick is the last parameter, callers can supply it as a trailing lambda after the
    // other arguments.
    Button(onClick = onClick, modifier = modifier, colors = colors) {
        Text(text)
    }
}
