/*
 * Lays out the downloads home toolbar as one vertically centred row across the full width on the
 * theme background. The row holds the title, then a settings icon button wired to the state's
 * onSettingsClicked, then the profile ToolbarButton driven by profileButtonState.
 */
package com.veltavo.plus.compositions.toolbars.ui.downloads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.components.text.ThemedTextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.buttons.toolbars.ToolbarButton
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsHomeToolbarState
import com.veltavo.plus.compositions.toolbars.ui.ToolbarColors

/**
 * The downloads home toolbar in plain Compose (DownloadsHomeToolbar.kt is decompiled and stays out):
 * on the theme's background, the title taking the remaining width, the settings button and the profile button.
 */
@Composable
fun DownloadsHomeToolbar(state: DownloadsHomeToolbarState, modifier: Modifier = Modifier) {
    val toolbar = AppThemeAccessors.dimensions.toolbar
    Row(modifier.background(AppThemeAccessors.colors.background).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the width left after the two buttons, so a long title
        // shrinks instead of pushing them off; its start padding matches the profile button's end
        // padding.
        ThemedTextComponent(
            stringResource(ToolbarColors.toolbarTitle),
            Modifier.weight(1f).padding(
                start = toolbar.horizontalPadding, top = toolbar.verticalPadding, end = toolbar.titleEndPadding,
                bottom = toolbar.verticalPadding,
            ),
            AppThemeAccessors.colors.onBackground,
        )
        // UI tests can find each button by its test tag; the settings icon itself carries no
        // content description.
        IconButton(onClick = { state.onSettingsClicked() }, modifier = Modifier.testTag("SETTINGS_BUTTON")) {
            Icon(Icons.Filled.Settings, contentDescription = null, tint = AppThemeAccessors.colors.toolbarContent)
        }
        ToolbarButton(
            state.profileButtonState,
            Modifier.padding(end = toolbar.horizontalPadding).testTag("PROFILE_BUTTON"),
        )
    }
}
