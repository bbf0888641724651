/*
 * Lays out a video card horizontally: Preview hands the model, the dimensions and a side-by-side
 * constraint set to VideoCardLayout. buildPreviewConstraints places a vertical guideline
 * thumbnailSize from the start edge. The thumbnail fills the space from the parent start to that
 * guideline, and the metadata fills the space from the guideline plus spacing to the parent end.
 * previewModel holds sample content, with a kicker, title, subtitle, progress at 0.25 and two
 * badges, and its click callback does nothing.
 */
package com.veltavo.plus.common.ui.compositions.cards.video.extended

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintSet
import com.veltavo.plus.common.ui.compositions.cards.video.VideoCardLayout
import com.veltavo.plus.common.ui.theme.AppDimensions
import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.progress.ProgressState
import com.veltavo.plus.components.presentation.models.text.episode.SeasonEpisodeState
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.components.presentation.models.text.title.Kicker
import com.veltavo.plus.presentation.cards.models.videocard.MetadataModel
import com.veltavo.plus.presentation.cards.models.videocard.ThumbnailModel
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

// Sample video card model.
private val previewModel = VideoCardModel(
    metadata =
        MetadataModel(
            kicker = Kicker.Plain("Cycling"),
            title = "Giro d'Italia | Multi-audio",
            subtitle = "Stage 19, Marano Lagunare - Santuario di Castlemonte (177km)",
            timeStamp = TimeStampModel.Text("1:00 - 2:00"),
            labels = emptyList(),
            badges = emptyList(),
            image = ImageModel.Url(""),
            seasonEpisode = SeasonEpisodeState.EpisodeNone,
            showKicker = true,
            showSeasonEpisode = false,
            showTitle = true,
            showTimeStamp = false,
            showProgress = false,
            showSubtitle = true,
        ),
    thumbnail = ThumbnailModel(
        ImageModel.Url("https://picsum.photos/200/300"),
        ProgressState.InProgress(0.25f),
        ImageModel.Url("https://picsum.photos/200/300"),
        false,
        listOf(VideoCardBadge.FirstBadge, VideoCardBadge.NewBadge),
    ),
    onClick = NoOpStringCallback,
)

/**
 * The card fills the available width but has the fixed height dimens.height, whereas
 * ExtendedVideoCard fixes both width and height.
 */
@Composable
fun Preview(
    model: VideoCardModel,
    dimens: AppDimensions,
) {
    // The constraint set is built from the same dimens passed here, so the guideline position and
    // the card height come from one source.
    VideoCardLayout(
        model,
        dimens,
        buildPreviewConstraints(dimens),
        Modifier
            .fillMaxWidth()
            .height(dimens.height),
    )
}

// Thumbnail left of a guideline placed thumbnailSize from the start, metadata right of it.
fun buildPreviewConstraints(dimens: AppDimensions) = ConstraintSet {
    // For example, with a thumbnailSize of 120.dp the thumbnail takes the first 120dp of the
    // width, and the metadata starts at 120dp plus spacing.
    val guideline = createGuidelineFromStart(dimens.thumbnailSize)
    // These ids must match the layout ids VideoCardLayout gives its children, or those children
    // get no constraints.
    val thumbnailRef = createRefFor("thumbnail")
    val metaDataRef = createRefFor("metadata")

    // Both blocks are tied to the same guideline, so the thumbnail's end and the metadata's start
    // stay aligned whatever thumbnailSize is.
    constrain(thumbnailRef, PreviewThumbnailConstraints(guideline))
    constrain(metaDataRef, PreviewMetadataConstraints(guideline, dimens))
}
