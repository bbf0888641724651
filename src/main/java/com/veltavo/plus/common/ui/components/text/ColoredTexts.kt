package com.veltavo.plus.common.ui.components.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/** A text of the theme's first body style, in [color]. */
@Composable
fun Body1(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) = TextComponent(text, modifier, color, textAlign, style = MaterialTheme.typography.bodyLarge, overflow = TextOverflow.Clip)

/** A text of the theme's second body style, in [color]. */
@Composable
fun Body2(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) = TextComponent(text, modifier, color, textAlign, style = MaterialTheme.typography.bodyMedium, overflow = TextOverflow.Clip)
