/*
 * Draws an offline playlist row from a VideoCardModel. The row height comes from
 * dimens.cardHeight(), and the thumbnail box has the fixed width of dimens.imageWidth(). The text
 * column takes whatever width remains. Focus and taps read the model directly, so the caller only
 * supplies the model and its dimensions.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.offline

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.components.text.TitleText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.CardDimension
import com.veltavo.plus.common.ui.theme.roundSmallCorner
import com.veltavo.plus.components.ui.images.ImageView
import com.veltavo.plus.components.ui.progressbars.progressBar
import com.veltavo.plus.components.ui.text.time.timestampText
import com.veltavo.plus.components.ui.text.title.kickerText
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * The offline player's playlist card in plain Compose (OfflineVideoCard.kt is decompiled and stays
 * out): the thumbnail with the watched progress, the kicker, title and timestamp, a border on the
 * card now playing. A tap reports the card id, video id and download id, in that order.
 */
@Composable
fun OfflineVideoCard(model: VideoCardModel, dimens: CardDimension) {
    val colors = AppThemeAccessors.colors
    val metadata = model.metadata
    // Focus only adds a border, so the row's size and content stay the same and toggling it does
    // not shift the layout.
    val focus = if (model.cardHasFocus) Modifier.border(2.dp, colors.primary) else Modifier
    Row(
        Modifier.fillMaxWidth().height(dimens.cardHeight()).testTag("OfflineVideoCard").then(focus)
            .clickable { model.onClicked.invoke(model.id, model.videoId, model.downloadId) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip comes before the background, so the secondary fill takes the rounded shape and
        // shows wherever the image leaves the box uncovered.
        Box(Modifier.width(dimens.imageWidth()).fillMaxHeight().clip(AppThemeAccessors.shapes.roundSmallCorner).background(colors.secondary)) {
            ImageView(image = model.thumbnail.image, contentDescription = metadata.videoTitle)
            // The bar comes after the image, so it draws over the image's bottom edge.
            progressBar(Modifier.align(Alignment.BottomCenter), model.thumbnail.progress)
        }
        // weight(1f) gives the column all the width the fixed-width thumbnail leaves.
        Column(Modifier.weight(1f).padding(horizontal = AppThemeAccessors.dimensions.spacing.small)) {
            // Unlike VideoCard, there is no emptiness check here: whatever kickerText returns is
            // shown when the flag is set.
            if (metadata.isVisibleKickerTitle) {
                TextComponent(kickerText(metadata.kickerTitle), color = colors.textSecondary, maxLines = 1)
            }
            // Compose's Text rejects a maxLines below 1, so a model value of 0 or less is raised
            // to 1.
            TitleText(
                metadata.videoTitle, color = colors.textPrimary, maxLines = metadata.videoTitleMaxLines.coerceAtLeast(1),
                overflow = TextOverflow.Ellipsis,
            )
            // Copying the value to a local lets the null check smart-cast it for the timestampText
            // call.
            val timestamp = metadata.timeStampModel
            if (metadata.isVisibleTimeStamp && timestamp != null) {
                TextComponent(timestampText(timestamp), color = colors.textSecondary, maxLines = 1)
            }
        }
    }
}
