package com.veltavo.plus.common.ui.theme

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * The size of one card kind: its width and height, the thumbnail's size along the card's split (a
 * list card's thumbnail width, an extended card's thumbnail height) and the gap between the
 * thumbnail and the metadata.
 */
data class CardDimension(
    val width: Dp,
    val height: Dp,
    val thumbnailSize: Dp = height * 16 / 9,
    val spacing: Dp = 8.dp,
) {
    fun scale(factor: Float) = CardDimension(
        width = scaleValue(width, factor),
        height = scaleValue(height, factor),
        thumbnailSize = scaleValue(thumbnailSize, factor),
        spacing = scaleValue(spacing, factor),
    )

    fun cardHeight(): Dp = height

    /** The card's image: a 16:9 frame of the card's height. */
    fun imageWidth(): Dp = height * 16 / 9
}

/**
 * The padding around a header's text.
 */
data class HeaderDimension(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
) {
    fun scale(factor: Float) = HeaderDimension(
        start = scaleValue(start, factor),
        top = scaleValue(top, factor),
        end = scaleValue(end, factor),
        bottom = scaleValue(bottom, factor),
    )
}

fun scaleValue(value: Dp, factor: Float): Dp = value * factor

fun Spacing.scale(factor: Float) = Spacing(
    xxs = scaleValue(xxs, factor),
    xs = scaleValue(xs, factor),
    s = scaleValue(s, factor),
    m = scaleValue(m, factor),
    l = scaleValue(l, factor),
    xl = scaleValue(xl, factor),
    xxl = scaleValue(xxl, factor),
)

fun Size.scale(factor: Float) = Size(
    xxs = scaleValue(xxs, factor),
    xs = scaleValue(xs, factor),
    s = scaleValue(s, factor),
    m = scaleValue(m, factor),
    l = scaleValue(l, factor),
    xl = scaleValue(xl, factor),
    xxl = scaleValue(xxl, factor),
)

/**
 * A size grown with the user's font scale, so rows keep room for larger text.
 */
fun scaleByFontScale(size: Dp, fontScale: Float): Dp = size * fontScale

/**
 * Converts a dp size to whole pixels of the current display.
 */
fun dpToPx(size: Dp): Int = (size.value * Resources.getSystem().displayMetrics.density).roundToInt()

fun Dp.toPixels(): Int = dpToPx(this)

/**
 * The height a card row needs: the card's own height, scaled by the font scale, plus its vertical
 * margins.
 */
fun cardHeight(verticalMargin: Dp, scale: Float): Dp =
    scaleByFontScale(createAppDimensions().cards.primaryLandscape.height, scale) + verticalMargin

/**
 * The theme's default dimensions: the spacing and size scales and each card's and header's size.
 */
fun createAppDimensions(): AppDimensions {
    val listCard = CardDimension(500.dp, 72.dp)
    return AppDimensions(
        spacing = Spacing(),
        sizes = Size(),
        cards = AppDimensionsCards(
            primaryPortrait = listCard,
            primaryLandscape = CardDimension(500.dp, 144.dp),
            extendedPrimary = CardDimension(304.dp, 295.dp, thumbnailSize = 171.dp),
            extendedSecondaryPortrait = listCard,
            extendedSecondaryLandscape = CardDimension(500.dp, 144.dp),
            schedule = CardDimension(304.dp, 171.dp),
            showCard = CardDimension(500.dp, 72.dp),
            episodeCard = CardDimension(500.dp, 72.dp),
            deletableEpisodeCard = CardDimension(500.dp, 72.dp),
            hubCard = CardDimension(304.dp, 171.dp),
        ),
        headers = AppDimensionsHeaders(
            profileHeader = HeaderDimension(0.dp, 24.dp, 24.dp, 8.dp),
            sectionHeader = HeaderDimension(0.dp, 24.dp, 24.dp, 8.dp),
        ),
    )
}
