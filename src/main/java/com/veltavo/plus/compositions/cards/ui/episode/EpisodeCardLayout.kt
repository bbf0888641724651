/*
 * Lays out a downloaded episode's card as one row: a fixed-width image box with the progress bar
 * on its bottom edge, then the weighted details column. Outside edit mode, a last column holds the
 * download button above the more-details icon. Everything drawn comes from EpisodeCardState, and
 * the card's height and image width come from the theme's episode card dimensions. Taps are passed
 * to the model's onCardClick and onKebabClick callbacks.
 */
package com.veltavo.plus.compositions.cards.ui.episode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.components.text.TitleText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.roundSmallCorner
import com.veltavo.plus.components.ui.buttons.downloads.downloadButton
import com.veltavo.plus.components.ui.images.ImageView
import com.veltavo.plus.components.ui.progressbars.progressBar
import com.veltavo.plus.components.ui.ratings.showRatings
import com.veltavo.plus.components.ui.text.downloads.episodeStatus
import com.veltavo.plus.components.ui.text.time.timestampText
import com.veltavo.plus.components.ui.text.title.kickerText
import com.veltavo.plus.compositions.cards.presentation.models.episode.EpisodeCardState
import com.veltavo.plus.compositions.cards.ui.CardIconResources
import com.veltavo.plus.compositions.cards.ui.CardStringResources

/**
 * A downloaded episode's card in plain Compose (EpisodeCardUiKt.kt is decompiled and stays out):
 * the image with the watched progress under it, the title (after the kicker when there is one),
 * timestamp, ratings, size and download status, and, outside edit mode, the download button and
 * the more-details icon. A tap on the card reports its id, video id and download id.
 */
@Composable
fun EpisodeCard(model: EpisodeCardState, modifier: Modifier = Modifier, isEditMode: Boolean = false) {
    val card = AppThemeAccessors.dimensions.cards.episodeCard
    // The row's height is fixed by the theme, so the image box and the trailing column, both
    // fillMaxHeight, match it.
    Row(
        modifier.height(card.cardHeight()).clickable { model.onCardClick(model.id, model.videoId, model.downloadId) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping the box rounds the corners of the image and of the progress bar drawn over it
        // alike.
        Box(Modifier.width(card.imageWidth()).fillMaxHeight().clip(AppThemeAccessors.shapes.roundSmallCorner)) {
            ImageView(
                Modifier.layoutId("episodeImage"), model.imageState, stringResource(CardStringResources.titleRes),
                CardIconResources.iconRes,
            )
            // The bar is drawn after the image so it lies on top, pinned to the bottom edge. An
            // Empty progress draws nothing.
            progressBar(Modifier.align(Alignment.BottomCenter), model.progress)
        }
        // Weight 1 gives the details whatever width the image and the trailing column leave. In
        // edit mode there is no trailing column, so the details stretch to the card's end.
        EpisodeDetails(model, Modifier.weight(1f))
        if (!isEditMode) {
            // SpaceBetween puts the download button at the top of the card's height and the icon
            // at the bottom.
            Column(Modifier.fillMaxHeight(), verticalArrangement = Arrangement.SpaceBetween) {
                downloadButton(model.downloadState)
                // The icon has no content description, and its test tag lets UI tests find it. Its
                // own clickable sends only the card's id to onKebabClick.
                Icon(
                    Icons.Filled.MoreVert, contentDescription = null, tint = AppThemeAccessors.colors.primary,
                    modifier = Modifier.testTag("iconMoreDetails").clickable { model.onKebabClick(model.id) },
                )
            }
        }
    }
}

@Composable
private fun EpisodeDetails(model: EpisodeCardState, modifier: Modifier) {
    val spacing = AppThemeAccessors.dimensions.spacing
    val secondary = AppThemeAccessors.colors.textSecondary
    Column(modifier.padding(horizontal = spacing.small), verticalArrangement = Arrangement.Center) {
        // With a kicker, the title line is the kicker's text, three spaces, then the title. Either
        // way the line is cut to two lines with an ellipsis.
        TitleText(
            if (model.hasKicker) kickerText(model.kicker) + "   " + model.title else model.title,
            color = AppThemeAccessors.colors.textPrimary, maxLines = 2, overflow = TextOverflow.Ellipsis,
        )
        // The timestamp, ratings and size share one line, with the xs padding on each side of the
        // ratings.
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextComponent(timestampText(model.timeStamp), Modifier.padding(end = spacing.xs), secondary, maxLines = 1)
            showRatings(model.ratingItems, contentColor = secondary)
            TextComponent(model.assetSize, Modifier.padding(start = spacing.xs), secondary, maxLines = 1)
        }
        // The download status text sits under that line, as the last line of the details.
        episodeStatus(model.downloadStatusState)
    }
}
