/*
 * Lays out a schedule card as a full-width ConstraintLayout with two slots: a thumbnail column,
 * and a metadata column clipped to the theme's card shape. ScheduleCardConstraints supplies the
 * ConstraintSet. Its references find the slots through the layout id strings "thumbnail" and
 * "metadata", so both sides must keep the same strings.
 */
package com.veltavo.plus.common.ui.compositions.cards.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.veltavo.plus.common.ui.theme.AppDimensions
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.presentation.cards.models.schedulecard.ScheduleCardModel

@Composable
fun ScheduleCard(scheduleCardModel: ScheduleCardModel) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
        constraintSet = ScheduleCardConstraints(dimensions = AppThemeAccessors.dimensions)
    ) {
        Column(
            modifier = Modifier
                .layoutId("thumbnail")
        ) {
            ScheduleCardThumbnail(scheduleCardModel = scheduleCardModel)
        }
        Column(
            modifier = Modifier
                .layoutId("metadata")
                .clip(AppThemeAccessors.shapes.cardShape)
        ) {
            ScheduleCardDetails(scheduleCardModel = scheduleCardModel)
        }
    }
}

/**
 * Stacks the two slots vertically around one guideline. Both slots span the parent's full width.
 */
fun ScheduleCardConstraints(dimensions: AppDimensions) = ConstraintSet {
    // The thumbnail fills the top 35% of the card, the metadata the rest below it.
    val guideline70 = createGuidelineFromTop(0.35f)
    val thumbnail = createRefFor("thumbnail")
    val seriesTitle = createRefFor("metadata")
    constrain(thumbnail) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
        bottom.linkTo(guideline70)
        // fillToConstraints sizes the thumbnail to the space between the parent's top and the
        // guideline. For example, a card 200 px tall gives a thumbnail 70 px tall.
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
    }
    constrain(seriesTitle) {
        // The small spacing margin leaves a gap below the guideline. With a 200 px card and an 8
        // px margin, the metadata gets 200 − 70 − 8 = 122 px.
        top.linkTo(guideline70, margin = dimensions.spacing.small)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
    }
}
