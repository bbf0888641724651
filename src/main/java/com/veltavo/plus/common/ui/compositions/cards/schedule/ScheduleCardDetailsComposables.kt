/*
 * Builds the details face of a schedule card as one column. The column holds a row with the
 * station name and the sport image pushed to its far end, then the uppercased sport heading, a
 * one-line title and a one-line tagline. Colours, sizes and the text alpha come from Android
 * resources, and spacing comes from the theme accessors. The same alpha float, read from
 * R.dimen.schedule_card_text_alpha, fades only the station name and the tagline, while the heading
 * and title keep full opacity. Divider, the image placed under the logo by ScheduleCardThumbnail,
 * is also defined here.
 */
package com.veltavo.plus.common.ui.compositions.cards.schedule

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.res.ResourcesCompat
import com.veltavo.plus.common.ui.components.text.BodyText
import com.veltavo.plus.common.ui.components.text.HeadingText
import com.veltavo.plus.common.ui.components.text.LabelText
import com.veltavo.plus.common.ui.components.text.ThemedTextComponent
import com.veltavo.plus.common.ui.main.components.R
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.images.ImageLoadingWrapper
import com.veltavo.plus.presentation.cards.models.schedulecard.ScheduleCardModel
import java.util.Locale

@Composable
internal fun ScheduleCardDetails(scheduleCardModel: ScheduleCardModel) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The alpha is stored as a float in a dimen resource, so it is read through
            // ResourcesCompat.getFloat using the resources of LocalContext during composition.
            LabelText(
                text = scheduleCardModel.stationName,
                modifier = Modifier
                    .alpha(
                        ResourcesCompat.getFloat(
                            LocalContext.current.resources,
                            R.dimen.schedule_card_text_alpha,
                        ),
                    ),
                color = colorResource(id = R.color.schedule_card_text),
            )
            // Row measures children in order, so fillMaxWidth here takes only the width left after
            // the station label. CenterEnd then pins the sport image to the row's right edge.
            Box(modifier = Modifier.fillMaxWidth()) {
                ImageLoadingWrapper(
                    imageModel = scheduleCardModel.sportImage,
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.schedule_card_sport_image_size))
                        .align(alignment = Alignment.CenterEnd),
                    contentDescription = stringResource(id = R.string.schedule_card_sport_image_description),
                )
            }
        }
        // Locale.ROOT keeps the uppercasing independent of the device locale, so "tennis" becomes
        // "TENNIS" even where locale rules map i differently. The vertical padding of size32
        // separates the heading from the row above and the title below.
        HeadingText(
            text = scheduleCardModel.sport.uppercase(Locale.ROOT),
            color = colorResource(id = R.color.schedule_card_text),
            modifier = Modifier
                .padding(
                    vertical = AppThemeAccessors.fullSize.spacing.size32,
                ),
        )
        // maxLines = 1 cuts a long title to a single line, and the tagline below gets the same
        // limit.
        ThemedTextComponent(
            text = scheduleCardModel.title,
            contentColor = colorResource(id = R.color.schedule_card_text),
            maxLines = 1,
            textAlign = TextAlign.Center,
        )
        // The size8 top padding is applied before the alpha, so only the text area is faded, at
        // the same alpha as the station name.
        BodyText(
            text = scheduleCardModel.tagline,
            modifier = Modifier
                .padding(
                    top = AppThemeAccessors.fullSize.spacing.size8,
                )
                .alpha(
                    ResourcesCompat.getFloat(
                        LocalContext.current.resources,
                        R.dimen.schedule_card_text_alpha,
                    ),
                ),
            color = colorResource(id = R.color.schedule_card_text),
            maxLines = 1,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws the theme's divider48 painter at the medium icon size, below a size24 top padding. The
 * padding pushes it down from the top of the thumbnail box it is placed in.
 */
@Composable
internal fun Divider() {
    Box(
        modifier = Modifier
            .padding(top = AppThemeAccessors.fullSize.spacing.size24),
    ) {
        // The content description comes from a string resource, so accessibility services announce
        // the divider instead of skipping it.
        Image(
            modifier = Modifier.size(AppThemeAccessors.fullSize.iconSize.medium),
            painter = AppThemeAccessors.colors.divider.divider48,
            contentDescription = stringResource(id = R.string.schedule_card_divider_description),
        )
    }
}
