/*
 * Draws the downloads screen's top bar as a full-width row below the status bar, holding a back
 * icon, a one-line title and a text-style edit button. Text and both click handlers come from the
 * DownloadsVideosToolbarState passed in, so the composable keeps no state of its own. The edit
 * label is picked by selectColor from the state's isEditEnabled flag.
 */
package com.veltavo.plus.compositions.toolbars.ui.downloads

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.DownloadsVideosToolbarState
import com.veltavo.plus.compositions.toolbars.ui.ToolbarColors
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

@Composable
public fun DownloadsToolbar(state: DownloadsVideosToolbarState, modifier: Modifier = Modifier) {
    // The inset padding is wrapped in composed because rememberInsetsPaddingValues is a composable
    // that reads LocalWindowInsets, which a plain modifier chain cannot call; the caller's
    // modifier comes first in the chain, outside that padding.
    Box(
        modifier = modifier
            .composed {
                // Applies only the top window inset as padding.
                padding(
                    rememberInsetsPaddingValues(
                        LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
            .fillMaxWidth()
    ) {
        // Uses the same theme padding on both horizontal sides and on both vertical sides, and
        // centers the children vertically so the icon, title and button line up.
        Row(
            modifier = Modifier.padding(
                start = AppThemeAccessors.dimensions.toolbar.horizontalPadding,
                top = AppThemeAccessors.dimensions.toolbar.verticalPadding,
                end = AppThemeAccessors.dimensions.toolbar.horizontalPadding,
                bottom = AppThemeAccessors.dimensions.toolbar.verticalPadding
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A click calls state.onBackClicked directly, and the test tag lets a test locate this
            // button.
            IconButton(
                onClick = state.onBackClicked,
                modifier = Modifier.testTag("BACK_BUTTON")
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            // weight(1f) gives the title all the width left after the icon and the button, and the
            // one-line ellipsis cuts a long title short instead of pushing the edit button out of
            // the row.
            TextComponent(
                state.title,
                Modifier
                    .weight(1f)
                    .padding(end = AppThemeAccessors.dimensions.toolbar.titleEndPadding),
                AppThemeAccessors.colors.toolbarContent,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // No elevation, a zero-width transparent border and a transparent background make this
            // Button look like plain text in the toolbar content color.
            Button(
                onClick = state.onEditClicked,
                modifier = Modifier.testTag("EDIT_BUTTON"),
                elevation = null,
                border = BorderStroke(0.dp, Color.Transparent),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = AppThemeAccessors.colors.toolbarContent
                )
            ) {
                // The label follows state.isEditEnabled: true shows editEnabledLabel and false
                // shows editDisabledLabel.
                TextComponent(
                    stringResource(selectColor(state.isEditEnabled)),
                    color = AppThemeAccessors.colors.toolbarContent
                )
            }
        }
    }
}

// Picks the string resource for the edit button label.
@Composable
private fun selectColor(isEditEnabled: Boolean): Int =
    if (isEditEnabled) ToolbarColors.editEnabledLabel else ToolbarColors.editDisabledLabel
