/*
 * Lays out rating items in a vertically centred row, drawing image items through imageComponent
 * and text items as single centred lines. The caller's modifier goes on every item, not on the
 * row. Whether an item gets a trailing separator or gap comes from its own isLast flag, not its
 * position in the list, so the list must mark its final element.
 */
package com.veltavo.plus.components.ui.ratings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.main.components.MainComponentStrings
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.presentation.models.ratings.RatingItem
import com.veltavo.plus.components.ui.images.imageComponent

@Composable
public fun showRatings(
    ratings: List<RatingItem>,
    modifier: Modifier = Modifier,
    contentColor: Color = AppThemeAccessors.colors.ratingText
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Any RatingItem that is neither Image nor Text falls to the else branch and draws
        // nothing, adding no separator or gap either.
        ratings.forEach { ratingItem ->
            when (ratingItem) {
                is RatingItem.Image -> {
                    imageComponent(
                        modifier,
                        ratingItem.image,
                        ratingItem.description
                    )

                    // Items other than the last one are followed by a gap
                    if (!ratingItem.isLast) {
                        Spacer(Modifier.width(AppThemeAccessors.dimensions.spacing.medium))
                    }
                }

                is RatingItem.Text -> {
                    // The text doubles as its own content description, so screen readers announce
                    // the rating exactly as displayed.
                    TextComponent.text(
                        text = ratingItem.text,
                        modifier = modifier.semantics { contentDescription = ratingItem.text },
                        color = contentColor,
                        maxLines = 1,
                        textAlign = TextAlign.Center
                    )

                    if (!ratingItem.isLast) {
                        // Non-last text items get the separator string and then a gap, e.g. items
                        // "A", "B" render as A, separator, gap, B; image items get only the gap.
                        TextComponent.text(
                            text = stringResource(MainComponentStrings.ratingSeparator),
                            color = contentColor,
                        )
                        Spacer(Modifier.width(AppThemeAccessors.dimensions.spacing.medium))
                    }
                }

                else -> Unit
            }
        }
    }
}
