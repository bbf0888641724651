/*
 * Lays out a banner as a row with a tinted icon, followed by a column with the title above the
 * kicker. The background, padding and gaps all come from theme accessors. The whole row is merged
 * into one semantics node, so accessibility services read the icon, title and kicker together.
 */
package com.veltavo.plus.compositions.banners.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.plus.common.ui.components.text.StyledText
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.icons.TintedIcon

@Composable
fun Banner(
    model: BannerState.Banner,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the banner color fills the padded area too.
    // With mergeDescendants, the row becomes a single accessible element.
    Row(
        modifier = modifier.background(AppThemeAccessors.palette.bannerBackground)
            .padding(
                horizontal = AppThemeAccessors.dimens.spacing.medium,
                vertical = AppThemeAccessors.dimens.spacing.medium,
            )
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TintedIcon(
            modifier = Modifier.padding(AppThemeAccessors.dimens.spacing.iconPadding),
        )
        Column {
            StyledText(text = model.title)
            // A small themed gap keeps the title apart from the kicker.
            Spacer(Modifier.height(AppThemeAccessors.dimens.spacing.small))
            TextComponent(text = model.kicker)
        }
    }
}
