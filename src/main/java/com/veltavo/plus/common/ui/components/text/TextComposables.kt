package com.veltavo.plus.common.ui.components.text

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

// The other names the app's composables give a text: each is a TextComponent, in its role's style.

/** A text in the given [style] (the surrounding text style by default). */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = TextComponent(text, modifier, textAlign = textAlign, maxLines = maxLines, style = style, overflow = overflow)

/** A text in the surrounding text style, in [color]. */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
) = TextComponent(text, modifier, color, textAlign, maxLines, overflow = overflow)

/** A text in a style of the theme's typography (the caller picks which). */
@Composable
fun ThemedText(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) =
    TextComponent(text, modifier, style = style, overflow = TextOverflow.Clip)

/** A text of the theme's body style, in [color]. */
@Composable
fun ThemedTextComponent(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) = TextComponent(text, modifier, color, textAlign, maxLines, MaterialTheme.typography.bodyLarge)

/** A title: the theme's title style. */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = TextComponent(text, modifier, color, maxLines = maxLines, style = MaterialTheme.typography.titleMedium, overflow = overflow)

/** A body text: the theme's small body style. */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = TextComponent(text, modifier, color, maxLines = maxLines, style = MaterialTheme.typography.bodyMedium, overflow = overflow)
