/*
 * Draws a clickable toolbar button that shows the profile image from a ProfileButtonState inside a
 * 28 dp circle with a 1.5 dp ring in the theme's primarySixteenDefault colour. Clicks go straight
 * to state.onClicked. The image loading state is passed to ImageView2 unchanged, and the caller's
 * modifier applies only to the outer IconButton.
 */
package com.veltavo.plus.components.ui.buttons.toolbars

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.presentation.models.buttons.toolbars.ProfileButtonState
import com.veltavo.plus.components.ui.ComponentStrings
import com.veltavo.plus.components.ui.images.ImageView2

/**
 * Toolbar button with a circular bordered image view.
 */
@Composable
internal fun ToolbarButton(
    state: ProfileButtonState,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = state.onClicked,
        modifier = modifier
    ) {
        // One shape is shared by the border and the image clip so that the ring and the image
        // outline are the same circle.
        val roundedShape = CircleShape

        Box(
            modifier = Modifier
                .size(28.dp)
                .border(BorderStroke(1.5.dp, AppThemeAccessors.colors.primarySixteenDefault), roundedShape)
        ) {
            // The 1.5 dp padding equals the border width, so the clipped image sits inside the
            // ring and is not drawn over it.
            ImageView2(
                modifier = Modifier
                    .padding(1.5.dp)
                    .clip(roundedShape),
                contentDescription = stringResource(ComponentStrings.profileImageDescription),
                imageModel = state.imageLoaderState
            )
        }
    }
}
