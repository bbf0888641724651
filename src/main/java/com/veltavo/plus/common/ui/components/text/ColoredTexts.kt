package com.veltavo.plus.common.ui.components.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/** A text of the theme's first body style, in [color]. */
@Composable
fun Body1(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) = Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.body1, textAlign = textAlign)

/** A text of the theme's second body style, in [color]. */
@Composable
fun Body2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) = Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.body2, textAlign = textAlign)
