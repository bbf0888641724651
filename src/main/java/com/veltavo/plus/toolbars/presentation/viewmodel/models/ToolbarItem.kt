/*
 * Two fixed toolbar item kinds, each a singleton usable wherever an Item is expected.
 */
package com.veltavo.plus.toolbars.presentation.viewmodel.models

import com.veltavo.plus.presentation.models.item.Item

sealed class ToolbarItem : Item {
    object DefaultItem : ToolbarItem()

    object AlternateItem : ToolbarItem()
}
