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
     * Identity uses full equality, so any field change makes DiffUtil treat the row as removed and
     * inserted.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldListItemModelsList[oldItemPosition] == newListItemModelsList[newItemPosition]

    /**
     * Contents compare only id and category; other field changes do not trigger a rebind when
     * items are equal.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldListItemModelsList[oldItemPosition].id == newListItemModelsList[newItemPosition].id &&
            oldListItemModelsList[oldItemPosition].category == newListItemModelsList[newItemPosition].category
    }
}
