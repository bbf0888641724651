/*
 * Draws a banner on the theme's surface colour, with a top row and a full-width or narrowed button
 * area below it. The top row holds the banner info and a clickable icon. Tapping the icon calls
 * model.onBannerClick, and the button calls model.onButtonClick with its own title.
 */
package com.veltavo.plus.compositions.banners.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.buttons.ContainedButton
import com.veltavo.plus.components.ui.icons.LabeledIcon

@Composable
fun BannerContent(
    model: BannerState.BannerModel,
    modifier: Modifier = Modifier
) {
    val dimensions = AppThemeAccessors.getAppDimensions()
    // This is true only when the screen is wider than 600 dp. For example, 720 dp gives 0.4 of the
    // width to the button box, while exactly 600 dp gives the full width.
    val isTall = LocalConfiguration.current.screenWidthDp > 600
    Column(
        modifier = modifier
            .background(AppThemeAccessors.getAppColors().surface)
    ) {
        Row {
            // weight(1f) gives the info all the width left over after the icon box is measured, so
            // the icon sits at the end of the row.
            BannerInfo(model.content, Modifier.weight(1f))
            // Padding comes before clickable, so the padded margin around the icon is outside the
            // tap area.
            Box(
                modifier = Modifier
                    .padding(
                        top = dimensions.spacing.medium,
                        end = dimensions.spacing.medium
                    )
                    .clickable {
                        model.onBannerClick()
                    }
            ) {
                LabeledIcon(painter = painterResource(id = BannerResources.iconRes))
            }
        }
        // On wide screens the button area only takes part of the width.
        Box(
            modifier = Modifier
                .fillMaxWidth(if (isTall) 0.4f else 1.0f)
                .padding(start = dimensions.spacing.small)
        ) {
            // The same buttonTitle is shown as the label and passed to onButtonClick, so the
            // handler receives exactly the text the user saw.
            ContainedButton(
                text = model.buttonTitle,
                onClick = { model.onButtonClick(model.buttonTitle) },
                modifier = Modifier
                    .padding(
                        start = dimensions.spacing.small,
                        end = dimensions.spacing.small,
                        bottom = dimensions.spacing.small,
                    ),
            )
        }
    }
}
