package com.veltavo.plus.ui.components.views.contentgrid.cards

import com.veltavo.luna.presentation.interfaces.ItemClickListener
import com.veltavo.plus.presentation.list.models.ListItem

/**
 * A card that installs its own click handling; onClicked is called after the listener so the grid
 * can track the selection.
 */
interface ClickableCardView {
    fun bindWithClick(item: ListItem, itemClickListener: ItemClickListener?, onClicked: () -> Unit)
}
