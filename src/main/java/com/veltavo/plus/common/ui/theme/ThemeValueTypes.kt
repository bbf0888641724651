package com.veltavo.plus.common.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Gaps inside a content block (metadata rows, between texts), from the theme's spacing scale. */
class ContentSpacing(val extraSmall: Dp, val small: Dp, val medium: Dp)

/** The theme's spacing as the playback metadata reads it. */
class ThemeSpacing(spacing: Spacing) {
    val content = ContentSpacing(spacing.xs, spacing.s, spacing.l)
}

/** The surface colours of the current theme, read as calls (snackbars). */
class CurrentTheme(private val colors: AppColors) {
    fun surface(): Color = colors.surface
    fun onSurface(): Color = colors.onSecondary
}

/** A toolbar's paddings around its row and after its title. */
class ToolbarDimensions(val verticalPadding: Dp, val horizontalPadding: Dp, val titleEndPadding: Dp)

/** A header row: its height, its image's size and the gap before its text. */
class HeaderDimensions(val height: Dp, val imageSize: Dp, val textStartPadding: Dp)

/** The dimensions of the compositions (headers). */
class CompositionDimensions(val header: HeaderDimensions)

/** An episode card: its padding outside edit mode and its delete action's least size. */
class EpisodeCardDimensions(card: CardDimension) {
    val horizontalPadding: Dp = card.height / 6
    val deleteActionMinWidth: Dp = card.height
    val deleteActionMinHeight: Dp = card.height
}

/** The app's text styles by role, on Material's typography; headers in the page's text colour, as the rows beside them. */
class AppTextStyles(typography: Typography, colors: AppColors) {
    val title: TextStyle = typography.titleLarge
    val headerText: TextStyle = typography.titleMedium.copy(color = colors.textPrimary)
}

/** The video card's dimensions among the theme's tokens. */
class VideoCardTokens(val videoCard: CardDimension)

class ThemeTokens(val dimens: VideoCardTokens)

/** The small rounded corner of images in cards. */
val Shapes.roundSmallCorner: CornerBasedShape get() = small

/** The body text style. */
val Typography.body: TextStyle get() = bodyMedium
