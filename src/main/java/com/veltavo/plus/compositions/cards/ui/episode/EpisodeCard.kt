/*
 * Draws an episode card that, while its state is deletable, shows a delete action on its right and
 * drops the row's side padding. EpisodeCard takes whatever width is left by weight. The delete box
 * appears and disappears with a fade plus a horizontal slide and an expand or shrink toward the
 * end edge. A click on it reports the card's id, videoId and downloadId through onDeleteClick, and
 * the private helper below animates the padding change.
 */
package com.veltavo.plus.compositions.cards.ui.episode

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.common.ui.theme.EpisodeCardDimensions
import com.veltavo.plus.compositions.cards.presentation.models.episode.DeletableEpisodeCardState
import com.veltavo.plus.compositions.cards.ui.R
import com.veltavo.plus.components.ui.icons.LabeledIcon

/**
 * The ExperimentalAnimationApi opt-in covers animateEnterExit, used inside the AnimatedVisibility
 * scope below.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun EpisodeCardContent(
    model: DeletableEpisodeCardState,
    modifier: Modifier = Modifier,
) {
    val dimensions = AppTheme.dimensions.cards.episode
    // While deletable, the horizontal padding animates to 0 so the card and delete box get the
    // full row width. Otherwise it is dimensions.horizontalPadding on each side.
    Row(
        modifier = modifier
            .padding(
                horizontal = animateHorizontalPadding(model.isDeletable, dimensions)
            )
    ) {
        // weight(1f) makes the card give up width as the delete box expands, instead of the box
        // being pushed out of the row.
        EpisodeCard(
            model = model.episodeCardState,
            modifier = Modifier.weight(1f),
            isEditMode = model.isDeletable,
        )

        // The outer AnimatedVisibility only fades. The Box adds its own slide and width change
        // through animateEnterExit, and both run together on show and hide.
        AnimatedVisibility(
            visible = model.isDeletable,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Modifier order matters here. sizeIn comes first, so the minimum size includes the
            // start padding. Padding comes before background and clickable, so the small gap stays
            // uncoloured and does not react to taps.
            Box(
                modifier = Modifier
                    .animateEnterExit(
                        enter = slideInHorizontally() + expandHorizontally(expandFrom = Alignment.End),
                        exit = slideOutHorizontally() + shrinkHorizontally(shrinkTowards = Alignment.End)
                    )
                    .sizeIn(
                        minWidth = dimensions.deleteActionMinWidth,
                        minHeight = dimensions.deleteActionMinHeight
                    )
                    .padding(start = AppTheme.dimensions.spacing.small)
                    .background(AppTheme.colors.actionBackground)
                    .clickable(
                        onClick = {
                            model.onDeleteClick(
                                model.episodeCardState.id,
                                model.episodeCardState.videoId,
                                model.episodeCardState.downloadId
                            )
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                LabeledIcon(
                    painter = painterResource(id = R.drawable.ic_delete)
                )
            }
        }
    }
}

/**
 * Animates the card's horizontal padding away while the card is deletable.
 */
@Composable
private fun animateHorizontalPadding(deletable: Boolean, dimensions: EpisodeCardDimensions): Dp {
    // animateDpAsState retargets whenever deletable flips. A toggle during an animation continues
    // from the current padding rather than jumping.
    val padding by animateDpAsState(if (deletable) 0.dp else dimensions.horizontalPadding)
    return padding
}
