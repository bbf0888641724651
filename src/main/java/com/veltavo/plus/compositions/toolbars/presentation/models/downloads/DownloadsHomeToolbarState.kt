/*
 * Downloads home toolbar state: an id, the profile button's state and a settings-click callback;
 * data-class equality compares that callback by reference.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.downloads

import com.veltavo.plus.components.presentation.models.buttons.toolbars.ProfileButtonState
import com.veltavo.plus.compositions.toolbars.presentation.models.ToolbarModel

data class DownloadsHomeToolbarState(
    override val id: String,
    val profileButtonState: ProfileButtonState,
    val onSettingsClicked: () -> Unit,
) : ToolbarModel
