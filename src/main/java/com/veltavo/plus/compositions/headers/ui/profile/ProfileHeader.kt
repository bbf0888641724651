/*
 * Draws a profile header as one fixed-height row: a circular avatar from the state's image state,
 * then the profile name in the header text style. All sizes come from the theme's header
 * dimensions.
 */
package com.veltavo.plus.compositions.headers.ui.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.compositions.headers.presentation.models.profile.ProfileHeaderState
import com.veltavo.plus.compositions.headers.ui.HeaderResources
import com.veltavo.plus.components.ui.images.ImageView

@Composable
@Suppress("UnusedReceiverParameter", "LongMethod", "MagicNumber")
internal fun ProfileHeader(
    model: ProfileHeaderState,
    modifier: Modifier = Modifier
) {
    // SectionHeader reads the same header dimensions, so changing them affects both header kinds.
    val dimens = AppTheme.dimensions.compositions.header
    // The caller's modifier is kept and the height added to it, so it applies to the whole row
    // only.
    val outerModifier = modifier.height(dimens.height)

    Row(
        modifier = outerModifier
    ) {

        // The avatar is sized before it is clipped to a circle. Its content description comes from
        // the shared title resource, not from the profile name.
        ImageView(
            Modifier.size(dimens.imageSize).clip(CircleShape),
            model.imageState,
            stringResource(HeaderResources.titleRes)
        )

        // The start padding is what keeps the name apart from the avatar.
        TextComponent(
            model.name,
            Modifier.padding(start = dimens.textStartPadding),
            style = AppTheme.typography.headerText
        )
    }
}
