package com.veltavo.plus.common.ui.components.text

import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** The text alignment of an android.view.Gravity value (its horizontal part); null for none. */
fun gravityToTextAlign(gravity: Int): TextAlign? =
    when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        Gravity.CENTER_HORIZONTAL -> TextAlign.Center
        Gravity.START, Gravity.LEFT -> TextAlign.Start
        Gravity.END, Gravity.RIGHT -> TextAlign.End
        else -> null
    }

/**
 * A short text (a badge, a price, a label), on a rounded pill of [badgeBackgroundColor] when one is
 * given. The callers name the text [text], [badgeText] or [spannedString], its colour [color],
 * [textColor] or [badgeTextColor], the pill [pillColor] or [badgeBackgroundColor], and its
 * alignment (an android.view.Gravity value) [gravity], [alignment] or [textAlignment].
 */
@Composable
fun BadgeText(
    text: String = "",
    modifier: Modifier = Modifier,
    badgeText: String = text,
    spannedString: String = badgeText,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    textColor: Color = color,
    badgeTextColor: Color = textColor,
    badgeBackgroundColor: Color = Color.Unspecified,
    pillColor: Color = badgeBackgroundColor,
    gravity: Int = Gravity.NO_GRAVITY,
    alignment: Int = gravity,
    textAlignment: Int = alignment,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) {
    val pill = if (pillColor.isSpecified()) {
        Modifier.background(pillColor, RoundedCornerShape(50)).padding(horizontal = 8.dp, vertical = 2.dp)
    } else {
        Modifier
    }
    TextComponent(
        text = spannedString,
        modifier = modifier.then(pill),
        color = badgeTextColor,
        fontSize = fontSize,
        textAlign = gravityToTextAlign(textAlignment),
        maxLines = maxLines,
        minLines = minLines,
    )
}

private fun Color.isSpecified(): Boolean = this != Color.Unspecified

/** A label: a one-line text of the theme's button style, aligned as [gravity] (android.view.Gravity) says. */
@Composable
fun LabelText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    gravity: Int = Gravity.NO_GRAVITY,
) = TextComponent(
    text = text,
    modifier = modifier,
    color = color,
    fontSize = fontSize,
    textAlign = gravityToTextAlign(gravity),
    style = MaterialTheme.typography.labelLarge,
    maxLines = 1,
)

/** A text in the surrounding text style, in [color], aligned as [textAlign] says. */
@Composable
fun ThemedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    textAlign: TextAlign? = null,
) = TextComponent(text, modifier, color, textAlign, overflow = TextOverflow.Clip)

/** A short upright bar of [color] that sets a line of text apart (a tag of a plan). */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color,
    thickness: Dp = 2.dp,
) = Box(
    modifier = modifier
        .padding(vertical = 2.dp)
        .width(thickness)
        .height(16.dp)
        .background(color),
)
