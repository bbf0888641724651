/*
 * Draws a video card as a ConstraintLayout whose children are placed by the ConstraintSet from
 * videoCardConstraints. Each child is tagged with a layoutId string, and these strings must match
 * the createRefFor names exactly, or the set's rules never reach that child. VideoCard builds the
 * content, and VideoTitleSection and VideoTitle add the optional title. The constraint objects in
 * this package position the thumbnail, labels, logo, title and progress bar.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import com.veltavo.plus.common.ui.components.labels.LabelComponent
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.main.components.MainMenuResources
import com.veltavo.plus.common.ui.main.components.MainMenuStrings
import com.veltavo.plus.common.ui.theme.AppDimensions
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.images.ImageView
import com.veltavo.plus.components.ui.progressbars.ProgressBarComponent
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

private val defaultDimensions: AppDimensions = AppDimensions(
    topPadding = 0.dp,
    bottomPadding = 0.dp,
    logoWidth = 44.dp,
    logoHeight = 33.dp,
    logoMargin = 0.dp
)

/**
 * Height follows width at a ratio of 1.78, so a card 320 dp wide is about 180 dp tall.
 */
@Composable
internal fun VideoCard(
    modifier: Modifier = Modifier,
    model: VideoCardModel,
    dimensions: AppDimensions
) {
    // Reads the margins from the theme at call time, so the set reflects the current spacings.
    val videoCardConstraints = videoCardConstraints()
    val videoMainModifier = modifier
        .aspectRatio(1.78f)

    // Content lambda handed to ConstraintLayout; children are listed thumbnail first, so the later
    // labels, title, logo and progress bar paint over it.
    val thumbnailContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier.layoutId("videoThumbnailImage")
        ) {
            ImageView(
                modifier = Modifier
                    .fillMaxSize(),
                imageModel = model.thumbnail.image,
                contentDescription = stringResource(MainMenuStrings.HOME_POSTER_IMAGE_CONTENT_DESCRIPTION),
                placeholderImageId = MainMenuResources.WHITEOUT_BACKGROUND,
                defaultImageId = MainMenuResources.WHITEOUT_BACKGROUND,
                contentScale = ContentScale.Crop
            )

            // The gradient uses the same model.metadata.isNotNull() check as VideoTitle, so it
            // appears exactly when a title is drawn over it.
            if (model.metadata.isNotNull()) {
                // Transparent down to y = 90 px, reaching theme black at y = 190 px from the box
                // top; with the default clamp mode everything below 190 px stays black.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    AppThemeAccessors.tokens.black
                                ),
                                startY = 90f,
                                endY = 190f
                            )
                        )
                )
            }
        }
        LabelComponent(
            modifier = Modifier.layoutId("videoThumbnailCardLabels"),
            labelsModel = model.thumbnail.labels
        )
        VideoTitleSection(
            model = model
        )
        ImageView(
            modifier = Modifier
                .layoutId("videoBrandingLogo")
                .wrapContentSize()
                .padding(AppThemeAccessors.dimens.spacings.logoMargin)
                .size(dimensions.logoSize),
            imageModel = model.thumbnail.brandingLogo,
            contentDescription = stringResource(MainMenuStrings.PLAYER_LOCKED_LOGO_CONTENT_DESCRIPTION),
            placeholderImageId = MainMenuResources.LOGO_PLACEHOLDER,
            contentScale = ContentScale.Fit,
            resetImageOnLoaded = true
        )
        if (model.thumbnail.expiringContent) {
            VideoCardOverlay(
                modifier = Modifier.fillMaxSize()
            )
        }
        ProgressBarComponent(
            modifier = Modifier
                .layoutId("videoThumbnailProgressbar")
                .fillMaxWidth(),
            progressBar = model.thumbnail.progressBarModel
        )
    }

    // With animateChanges off, a changed constraint set is applied at once instead of animating.
    ConstraintLayout(
        constraintSet = videoCardConstraints,
        modifier = videoMainModifier,
        animateChanges = false,
        content = thumbnailContent
    )
}

/**
 * Adds no layout node of its own, so the title's layoutId still reaches the ConstraintLayout
 * directly.
 */
@Composable
internal fun VideoTitleSection(
    model: VideoCardModel
) {
    VideoTitle(model = model)
}

@Composable
internal fun VideoTitle(model: VideoCardModel) {
    // With no metadata nothing is emitted, and the videoThumbnailTitle reference in the set has no
    // matching child.
    if (model.metadata.isNotNull()) {
        // Capped at two lines; this padding adds to the bottom margin that TitleConstraints
        // already applies.
        TextComponent(
            modifier = Modifier
                .layoutId("videoThumbnailTitle")
                .padding(
                    start = AppThemeAccessors.dimens.spacings.medium,
                    top = AppThemeAccessors.dimens.spacings.medium,
                    end = AppThemeAccessors.dimens.spacings.medium,
                    bottom = AppThemeAccessors.dimens.spacings.small
                ),
            model = model.metadata.title,
            maxLinesOverride = 2,
            tokenTypographyStyle = AppThemeAccessors.tokens.ui2Semi,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Maps the five layoutId names to their constraint objects. Labels and title share contentMargin.
 * The logo uses logoMargin, which VideoCard also applies as padding on the logo itself.
 */
@Composable
internal fun videoCardConstraints(): ConstraintSet {
    val labelsMargin = AppThemeAccessors.dimens.spacings.contentMargin
    val gradientLogoMargin = AppThemeAccessors.dimens.spacings.logoMargin
    return ConstraintSet {
        val videoThumbnailRef = createRefFor("videoThumbnailImage")
        val labelsRef = createRefFor("videoThumbnailCardLabels")
        val logoRef = createRefFor("videoBrandingLogo")
        val progressBarRef = createRefFor("videoThumbnailProgressbar")
        val titleRef = createRefFor("videoThumbnailTitle")
        constrain(videoThumbnailRef, ThumbnailFillConstraints)
        constrain(labelsRef, LabelsConstraints(labelsMargin))
        constrain(logoRef, BrandingLogoConstraints(gradientLogoMargin))
        // Title and logo are both pinned to the bottom-start corner, so they share that region,
        // separated only by their margins and padding.
        constrain(titleRef, TitleConstraints(labelsMargin))
        constrain(progressBarRef, ProgressBarConstraints)
    }
}
