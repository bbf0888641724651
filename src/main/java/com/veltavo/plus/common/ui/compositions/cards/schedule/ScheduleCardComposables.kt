/*
 * Draws the thumbnail face of a schedule card: a badge row, then a box that stacks the divider and
 * the card's logo centred on top of it. The Row and Box are emitted as siblings into whatever
 * layout the caller places this in. ScheduleCardLabel picks the badges from the model. A live
 * badge shows when isLive is true, and a coloured label badge shows when badgeLabel is non-null.
 * Both can appear together, with the live badge first.
 */
package com.veltavo.plus.common.ui.compositions.cards.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import arrow.core.getOrElse
import com.veltavo.plus.common.ui.main.components.R
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.toColor
import com.veltavo.plus.components.ui.images.LogoImage
import com.veltavo.plus.presentation.cards.models.schedulecard.ScheduleCardModel

@Composable
internal fun ScheduleCardThumbnail(scheduleCardModel: ScheduleCardModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ScheduleCardLabel(scheduleCardModel = scheduleCardModel)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Box draws its children in order, so the divider goes first and the logo is painted over
        // it.
        Divider()
        // The logo size is the sum of two theme spacing tokens, size8 plus small, rather than a
        // single size value.
        LogoImage(
            imageModel = scheduleCardModel.logo,
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .size(AppThemeAccessors.fullSize.spacing.size8 + AppThemeAccessors.fullSize.spacing.small),
        )
    }
}

@Composable
internal fun ScheduleCardLabel(scheduleCardModel: ScheduleCardModel) {
    if (scheduleCardModel.isLive) {
        // The live badge uses a fixed resource colour with a transparent gradient, unlike the
        // label badge below, which passes transparentGradient = false.
        TileTextBadge(
            text = stringResource(id = R.string.schedule_card_live),
            textColor = Color.White,
            overlayColor = colorResource(id = R.color.schedule_card_live_badge),
            transparentGradient = true,
        )
    }
    scheduleCardModel.badgeLabel?.let {
        // An unparsable background color falls back to transparent.
        val color = scheduleCardModel.badgeBgColor
            ?.let { bgColor -> Color.toColor(bgColor) }
            ?.getOrElse { Color.Transparent }
        // A null badgeBgColor leaves color null, and a failed parse yields Transparent, so either
        // way the overlay passed here is Color.Transparent.
        TileTextBadge(
            text = it,
            textColor = Color.White,
            overlayColor = color ?: Color.Transparent,
            transparentGradient = false,
        )
    }
}
