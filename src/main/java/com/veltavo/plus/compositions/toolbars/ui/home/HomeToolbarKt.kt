/*
 * Draws the home screen's top bar in Compose. A Row shows the branding image, then a weighted
 * spacer, then the toolbar icons aligned to the end. Icons appear only when the state is
 * `HomeToolbarItem.Content`. `ToolbarItem` sends each icon to `ImageItem` for profile icons or to
 * `ButtonItem` for notification icons. Each icon's click handler and display data come from its
 * `homeToolbarIconState`.
 */
package com.veltavo.plus.compositions.toolbars.ui.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.common.ui.theme.appDimensions
import com.veltavo.plus.components.ui.ComponentStrings
import com.veltavo.plus.components.ui.images.RemoteImage
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarIcon
import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem
import com.veltavo.plus.compositions.toolbars.ui.ToolbarColors
import com.veltavo.plus.compositions.toolbars.ui.ToolbarResources

@Composable
public fun Toolbar(
    state: HomeToolbarItem,
    logoCallBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Row gets no modifier of its own, so the caller's `modifier` is applied to the logo image
    // and to every icon instead.
    Row {
        Image(
            painter = painterResource(ToolbarResources.toolbarNavigationIcon),
            contentDescription = stringResource(ComponentStrings.brandingLogoDescription),
            modifier = modifier
                .height(appDimensions.sizes.m)
                .align(Alignment.CenterVertically)
                .padding(AppThemeAccessors.dimensions.spacing.s)
                .testTag("brandingLogo")
                .layoutId("brandingLogo")
        )
        // This is invoked each time `Toolbar` composes, not when the logo is tapped.
        logoCallBack()
        // A weight of 1 takes up all the free width, which pushes the icons against the end of the
        // row.
        Spacer(Modifier.weight(1.0f))
        // For any other state, only the logo is drawn.
        if (state is HomeToolbarItem.Content) {
            for (homeToolbarIcon in state.icons) {
                ToolbarItem(homeToolbarIcon, modifier.align(Alignment.CenterVertically))
            }
        }
    }
}

@Composable
public fun ToolbarItem(
    item: HomeToolbarIcon,
    modifier: Modifier
) {
    // Icon kinds other than profile and notification fall into `else`, so they take no space and
    // draw nothing.
    when (item) {
        is HomeToolbarIcon.ProfileIcon -> ImageItem(item, modifier)
        is HomeToolbarIcon.NotificationIcon -> ButtonItem(item, modifier)
        else -> {
        }
    }
}

@Composable
public fun ButtonItem(
    item: HomeToolbarIcon.NotificationIcon,
    modifier: Modifier
) {
    // The label is drawn as text from `contentDescriptor`, not as an image. The passed modifier
    // goes to the `Text`, not to the button.
    IconButton(onClick = item.homeToolbarIconState.onClicked) {
        androidx.compose.material.Text(
            item.homeToolbarIconState.contentDescriptor,
            modifier,
            style = AppThemeAccessors.typography.labelLarge
        )
    }
}

@Composable
public fun ImageItem(
    item: HomeToolbarIcon.ProfileIcon,
    modifier: Modifier
) {
    IconButton(onClick = item.homeToolbarIconState.onClicked, modifier = modifier) {
        // The box has a fixed size with a circular border. The border width equals the `spacing.s`
        // padding used on the image below.
        Box(
            modifier = Modifier
                .size(AppThemeAccessors.dimensions.sizes.s)
                .border(
                    BorderStroke(
                        AppThemeAccessors.dimensions.spacing.s,
                        AppThemeAccessors.colors.onBackground
                    ),
                    CircleShape
                )
        ) {
            // The `spacing.s` padding keeps the avatar inside the border stroke, and the circle
            // clip matches the border's shape.
            RemoteImage(
                Modifier
                    .padding(AppThemeAccessors.dimensions.spacing.s)
                    .clip(CircleShape),
                item.homeToolbarIconState.imageLoaderState,
                stringResource(ToolbarColors.avatarDescription),
                placeholder = ToolbarResources.toolbarLogoIcon
            )
        }
    }
}
