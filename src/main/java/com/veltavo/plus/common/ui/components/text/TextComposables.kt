package com.veltavo.plus.common.ui.components.text

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/** A text in the given [style] (the surrounding text style by default). */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = Text(text = text, modifier = modifier, style = style, textAlign = textAlign, maxLines = maxLines, overflow = overflow)

/** A text in the surrounding text style, in [color]. */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
) = Text(text = text, modifier = modifier, color = color, textAlign = textAlign, maxLines = maxLines, overflow = overflow)

/** A text in a style of the theme's typography (the caller picks which). */
@Composable
fun ThemedText(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) =
    Text(text = text, modifier = modifier, style = style)

/** A text of the theme's body style, in [color]. */
@Composable
fun ThemedTextComponent(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) = Text(
    text = text,
    modifier = modifier,
    color = color,
    style = MaterialTheme.typography.body1,
    textAlign = textAlign,
    maxLines = maxLines,
    overflow = TextOverflow.Ellipsis,
)

/** A title: the theme's subtitle style. */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.subtitle1, maxLines = maxLines, overflow = overflow)

/** A body text: the theme's small body style. */
@Composable
fun BodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = Text(text = text, modifier = modifier, color = color, style = MaterialTheme.typography.body2, maxLines = maxLines, overflow = overflow)
