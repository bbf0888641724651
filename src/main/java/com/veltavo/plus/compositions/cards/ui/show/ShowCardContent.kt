/*
 * Draws a show card as a fixed-height clickable row: a clipped backdrop image on the left, a text
 * column that takes the remaining width, and a trailing placeholder icon. ShowCard reads the
 * show-card dimensions from the theme and passes the whole state to ShowCardBody. ShowCardBody
 * stacks the title, a row with the episode count and subtitle, and the download status. A tap
 * anywhere on the row hands the show id and the profile id to the state's own click callback.
 */
package com.veltavo.plus.compositions.cards.ui.show

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.components.text.BodyText
import com.veltavo.plus.common.ui.components.text.TitleText
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.AppDimensions
import com.veltavo.plus.common.ui.theme.roundSmallCorner
import com.veltavo.plus.components.ui.ComponentImages
import com.veltavo.plus.components.ui.images.ImageView
import com.veltavo.plus.components.ui.text.quantityString
import com.veltavo.plus.components.ui.text.downloads.showDownloadStatus
import com.veltavo.plus.compositions.cards.presentation.models.show.ShowCardState
import com.veltavo.plus.compositions.cards.ui.CardIconResources
import com.veltavo.plus.compositions.cards.ui.CardStringResources
import com.veltavo.plus.compositions.cards.ui.CardStyleResources

@Composable
internal fun ShowCardBody(
    card: ShowCardState,
    dimensions: AppDimensions,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = dimensions.listHorizontalPadding()),
        verticalArrangement = Arrangement.Center,
    ) {
        // The title may wrap to two lines before ending in an ellipsis, while every other text
        // line in the card is capped at one.
        TitleText(
            text = card.title,
            modifier = Modifier.padding(bottom = 1.dp),
            color = AppThemeAccessors.color.offColor,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        Row {
            // The count is passed twice, once to choose the plural form and once as the format
            // argument, so a count of 1 and a count of 3 can pick different wordings.
            val episodeText = quantityString(
                CardStyleResources.numberOfEpisodes,
                card.numberOfEpisodes,
                arrayOf(card.numberOfEpisodes),
            )
            BodyText(
                text = episodeText,
                color = AppThemeAccessors.color.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The subtitle follows the episode count on the same row, separated by the theme's
            // small spacing, and each ellipsizes on its own.
            BodyText(
                text = card.subtitle,
                modifier = Modifier.padding(start = AppThemeAccessors.dimensions.spacing.small),
                color = AppThemeAccessors.color.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        showDownloadStatus(
            state = card.downloadStatus,
            modifier = Modifier.padding(top = 1.dp),
        )
    }
}

@Composable
internal fun ShowCardPlaceholderImage() {
    // fillMaxHeight with centred arrangement keeps the icon vertically centred within the fixed
    // card height that ShowCard sets.
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = ComponentImages.showPlaceholder),
            contentDescription = stringResource(id = CardStringResources.showPlaceHolder),
            tint = AppThemeAccessors.color.offColor,
        )
    }
}

@Composable
@Suppress("LongMethod")
internal fun ShowCard(model: ShowCardState, modifier: Modifier = Modifier) {
    // Card height and image width come from these show-card dimensions, while the body receives
    // the broader theme dimensions for its padding.
    val dimensions = AppThemeAccessors.dimensions.cards.show
    Row(
        modifier = modifier
            .height(dimensions.cardHeight())
            .clickable {
                // The whole row carries the click, so taps on the image, the text or the trailing
                // icon all trigger this callback.
                model.onClicked.invoke(
                    model.showId,
                    model.profileId,
                )
            },
    ) {
        ImageView(
            image = model.imageState,
            contentDescription = stringResource(id = CardStringResources.showBackdrop),
            placeholder = CardIconResources.iconRes,
            modifier = Modifier
                .width(dimensions.imageWidth())
                .clip(AppThemeAccessors.shapes.roundSmallCorner),
        )
        // weight(1f) lets the body take whatever width the image and trailing icon leave, which is
        // why its modifier is built here inside the Row scope.
        ShowCardBody(
            model,
            AppThemeAccessors.dimensions,
            Modifier.weight(1f),
        )
        ShowCardPlaceholderImage()
    }
}
