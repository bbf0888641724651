package com.veltavo.luna.presentation.interfaces

/** Told when an item of a list is clicked, with the item's id. */
interface ItemClickListener {
    fun onItemClick(id: String)

    /** The same click, as the lists' views report it. */
    fun onClick(id: String) = onItemClick(id)

    /** The same click, as the grids' adapters report it. */
    fun onItemClicked(id: String) = onItemClick(id)
}
