/*
 * Contract shared by downloads settings toolbar states: a ToolbarModel plus a back callback.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings

import com.veltavo.plus.compositions.toolbars.presentation.models.ToolbarModel

public interface DownloadsSettingsToolbarState : ToolbarModel {

    public val onBackClicked: () -> Unit
}
