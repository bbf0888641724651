package com.veltavo.plus.common.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The theme values the subscription journey's composables read, on the theme's scales.

/** A plan card: the width a tablet caps its cards at (scaled). */
class PlanCardDimensions(val width: Dp)

/** A plan badge's pill: its corner radius and the padding around its text. */
class BadgeDimensions(val cornerRadius: Dp, val horizontalPadding: Dp, val verticalPadding: Dp)

/** A subscription badge: its corner radius and content padding. */
class PlanDimensions(val borderRadius: Dp, val contentPadding: Dp)

/** The gaps between list items, and the larger one before a card. */
class ListSpacing(val listItemSpacing: Dp, val listItemBigSpacing: Dp)

/** One colour of the brand's palette. */
class ColorToken(val color: Color)

/** The brand's colours. */
class BrandColors(val primary01: ColorToken)

/** A divider line. */
class DividerValues(val thickness: Dp)

/** The size of one item of a list layout. */
class LayoutSize(val itemSize: Dp)

/** Layout values: dividers and list item sizes. */
class LayoutValues(val divider: DividerValues, val layoutSize: LayoutSize)

/** The card metrics: border width, corner radius and the 4- and 32-unit gaps. */
class MetricDimens(spacing: Spacing) {
    val borderWidthNormal: Dp = 1.dp
    val cardCornerRadius: Dp = spacing.s
    val base4Spacing: Dp = spacing.xs
    val base32Spacing: Dp = spacing.l * 2
}

class Metrics(val dimens: MetricDimens)

/** [value] times [factor]. */
fun scaledBy(value: Dp, factor: Float): Dp = value * factor

/** This size times [factor]. */
@JvmName("dpScaledBy")
fun Dp.scaledBy(factor: Float): Dp = scaledBy(this, factor)

/** [value] times [factor]. */
fun scaleDp(value: Dp, factor: Float): Dp = scaledBy(value, factor)

/** [value] times [factor]. */
fun scale(value: Dp, factor: Float): Dp = scaledBy(value, factor)

/** A price's text style. */
val Typography.price: TextStyle get() = titleLarge

/** A title's text style. */
val Typography.title: TextStyle get() = titleMedium

/** A caption's text style (footnotes). */
val Typography.caption: TextStyle get() = bodySmall

/** A card's shape. */
val Shapes.card: CornerBasedShape get() = medium
