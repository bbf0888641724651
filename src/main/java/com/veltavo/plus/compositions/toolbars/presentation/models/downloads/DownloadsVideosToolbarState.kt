/*
 * Downloads videos toolbar state: id, title, edit flag and back and edit callbacks; data-class
 * equality compares those callbacks by reference.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models.downloads

import com.veltavo.plus.compositions.toolbars.presentation.models.ToolbarModel

data class DownloadsVideosToolbarState(
    override val id: String,
    val title: String,
    val isEditEnabled: Boolean,
    val onBackClicked: () -> Unit,
    val onEditClicked: () -> Unit,
) : ToolbarModel
