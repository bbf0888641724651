/*
 * Lays out a video card as two children of a ConstraintLayout, tagged with layout ids that the
 * caller's ConstraintSet must constrain; createConstraints uses the same two ids. VideoThumbnail
 * stacks the image, the badge labels and an optional progress bar. VideoMetadata stacks the
 * kicker, title, at most one secondary text, the timestamp and the download button. Each optional
 * line is gated both by a visibility flag in the metadata model and by having non-empty text. The
 * dimens argument is not read here; it only shapes the constraints and modifier the caller builds.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.veltavo.plus.common.ui.components.images.RemoteImage
import com.veltavo.plus.common.ui.components.labels.LabelComponent
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.main.components.MainMenuResources
import com.veltavo.plus.common.ui.main.components.MainMenuStrings
import com.veltavo.plus.common.ui.theme.CardDimension
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.components.presentation.models.text.title.Kicker
import com.veltavo.plus.components.ui.buttons.downloads.DownloadStateButton
import com.veltavo.plus.components.ui.progressbars.ProgressBarComponent
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/**
 * A video card in plain Compose: the thumbnail (image, labels, progress bar) under the layout id
 * "thumbnail" and the text side (with the video's download control) under "metadata", placed by
 * [constraints]. [dimens] is the card's
 * size, which the caller's modifier and constraints apply.
 */
@Composable
fun VideoCard(
    state: VideoCardModel,
    dimens: CardDimension,
    constraints: ConstraintSet,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(constraints, modifier) {
        // These id strings must match createRefFor in the ConstraintSet; renaming one here without
        // the other leaves that child unconstrained.
        VideoThumbnail(state, Modifier.layoutId("thumbnail"))
        VideoMetadata(state, Modifier.layoutId("metadata"))
    }
}

@Composable
private fun VideoThumbnail(state: VideoCardModel, modifier: Modifier) {
    val thumbnail = state.thumbnail
    Box(modifier) {
        // Only an ImageModel.Url gives a url. Any other image kind passes null, so the fallback
        // painter shows instead.
        RemoteImage(
            Modifier.fillMaxSize(),
            imageUrl = (thumbnail.image as? ImageModel.Url)?.url,
            contentDescription = stringResource(MainMenuStrings.HOME_POSTER_IMAGE_CONTENT_DESCRIPTION),
            fallbackRsc = painterResource(MainMenuResources.fallbackImage),
        )
        // The labels come after the image in the Box, so they draw on top of it in the top-start
        // corner.
        LabelComponent(Modifier.align(Alignment.TopStart).padding(8.dp), labelsModel = thumbnail.badges)
        // The bar is gated by a metadata flag even though its value comes from the thumbnail
        // model.
        if (state.metadata.isVisibleProgressBar) {
            ProgressBarComponent(Modifier.align(Alignment.BottomStart).fillMaxWidth(), progressBar = thumbnail.progress)
        }
    }
}

@Composable
private fun VideoMetadata(state: VideoCardModel, modifier: Modifier) {
    val metadata = state.metadata
    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    Column(modifier.padding(horizontal = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // Flattens the kicker to one string. A pair is joined with " | ", so "S1" and "E3" become
        // "S1 | E3". None gives "", which the check below hides.
        val kicker = when (val kicker = metadata.kickerTitle) {
            is Kicker.Plain -> kicker.text
            is Kicker.Pair2 -> "${kicker.first} | ${kicker.second}"
            Kicker.None -> ""
        }
        if (metadata.isVisibleKickerTitle && kicker.isNotEmpty()) {
            TextComponent(kicker, color = colors.primary, maxLines = 1, style = typography.labelMedium)
        }
        // The title is always drawn, even when it is empty, and its line limit comes from the
        // model.
        TextComponent(metadata.videoTitle, color = colors.onBackground, maxLines = metadata.videoTitleMaxLines, style = typography.titleSmall)
        if (metadata.showSecondaryText) {
            // The full description takes precedence and is capped at three lines. The short
            // description shows only when the description is hidden or empty.
            if (metadata.isVisibleDescription && metadata.description.isNotEmpty()) {
                TextComponent(metadata.description, color = colors.onSurfaceVariant, maxLines = 3, style = typography.bodySmall)
            } else if (metadata.isVisibleShortDescription && metadata.shortDescription.isNotEmpty()) {
                TextComponent(
                    metadata.shortDescription, color = colors.onSurfaceVariant,
                    maxLines = metadata.shortDescriptionMaxLines, style = typography.bodySmall,
                )
            }
        }
        // A missing timestamp, or a kind that plainText does not handle, becomes "", so the check
        // below hides the line.
        val time = metadata.timeStampModel?.plainText().orEmpty()
        if (metadata.isVisibleTimeStamp && time.isNotEmpty()) {
            TextComponent(time, color = colors.onSurfaceVariant, maxLines = 1, style = typography.labelSmall)
        }
        // The download control is always present, as the last item of the column.
        DownloadStateButton(state.downloadState)
    }
}

/** The time stamps that carry their text as it is shown; the others need a formatter and show none here. */
private fun TimeStampModel.plainText(): String? = when (this) {
    is TimeStampModel.Plain -> text
    is TimeStampModel.Raw -> text
    is TimeStampModel.Custom -> text
    is TimeStampModel.TextStamp -> text
    is TimeStampModel.Label -> value
    is TimeStampModel.TimeLabel -> value
    else -> null
}
