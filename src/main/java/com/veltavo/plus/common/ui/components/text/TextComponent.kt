package com.veltavo.plus.common.ui.components.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.AppThemeAccessors

/**
 * The app's text: the surrounding text style (or [style]) in [color], ellipsised past [maxLines].
 * Every text of this package (StyledText, ThemedText, the role texts, BadgeText) draws through it.
 */
@Composable
fun TextComponent(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    fontSize: TextUnit = TextUnit.Unspecified,
    minLines: Int = 1,
) = Text(
    text, modifier, color, fontSize = fontSize, textAlign = textAlign, overflow = overflow, maxLines = maxLines,
    minLines = minLines, style = style,
)

/** A styled text whose placeholders ([AnnotatedString.Builder.appendInlineContent]) show [inlineContents]. */
@Composable
fun TextComponent(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    inlineContents: Map<String, InlineTextContent> = emptyMap(),
) = Text(text, modifier, color, textAlign = textAlign, inlineContent = inlineContents)

/** The text variants by role. */
object TextComponent {
    @Composable
    fun text(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        maxLines: Int = Int.MAX_VALUE,
        textAlign: TextAlign? = null,
    ) = TextComponent(text, modifier, color, textAlign, maxLines)
}

/** A secondary text: the theme's small body style in the secondary text colour. */
@Composable
fun SecondaryTextComponent(content: String, modifier: Modifier = Modifier) = TextComponent(
    content, modifier, AppThemeAccessors.colors.textSecondary, maxLines = 1, style = MaterialTheme.typography.bodyMedium,
)

/** The small dot that separates two texts in a metadata row. */
@Composable
fun DividerComponent(modifier: Modifier = Modifier) {
    Box(modifier) {
        Box(Modifier.width(3.dp).height(3.dp).background(AppThemeAccessors.colors.textSecondary))
    }
}
