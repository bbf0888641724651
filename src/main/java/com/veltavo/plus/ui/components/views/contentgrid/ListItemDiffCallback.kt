package com.veltavo.plus.ui.components.views.contentgrid

import androidx.recyclerview.widget.DiffUtil
import com.veltavo.plus.presentation.list.models.ListItem

class ListItemDiffCallback(
    private val oldListItemModelsList: List<ListItem>,
    private val newListItemModelsList: List<ListItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldListItemModelsList.size

    override fun getNewListSize(): Int = newListItemModelsList.size

    /**
     * Contents use full equality, so any field change (such as the item's impression being sent)
     * rebinds its card.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldListItemModelsList[oldItemPosition] == newListItemModelsList[newItemPosition]

    /**
     * Identity compares only id and category, so a changed item keeps its row, and the list its
     * place, when the next page comes.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldListItemModelsList[oldItemPosition].id == newListItemModelsList[newItemPosition].id &&
            oldListItemModelsList[oldItemPosition].category == newListItemModelsList[newItemPosition].category
    }
}
