/*
 * Draws the shared toolbar for the download settings pages: a full-width row padded by the theme's
 * toolbar dimensions, with a back arrow button and the title the caller passes, both tinted with
 * the toolbar content colour.
 */
package com.veltavo.plus.compositions.toolbars.ui.standard

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import com.veltavo.plus.common.ui.components.text.TextComponent
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings.DownloadsSettingsToolbarState

/** A settings page's toolbar: the back button (the state's onBackClicked) and the page's [title]. */
@Composable
fun SettingsToolbar(state: DownloadsSettingsToolbarState, title: String, modifier: Modifier = Modifier) {
    val toolbar = AppThemeAccessors.dimensions.toolbar
    Row(
        modifier.fillMaxWidth().padding(vertical = toolbar.verticalPadding, horizontal = toolbar.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onBackClicked is passed as the click handler itself, so whatever function the state
        // holds at this composition runs on the tap.
        IconButton(onClick = state.onBackClicked, modifier = Modifier.testTag("BACK_BUTTON")) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null, tint = AppThemeAccessors.colors.toolbarContent)
        }
        // The title takes the rest of the row and stays on one line, ending in an ellipsis when
        // too long, so a long title never wraps onto a second line.
        TextComponent(
            title, Modifier.weight(1f).padding(end = toolbar.titleEndPadding), AppThemeAccessors.colors.toolbarContent, maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
