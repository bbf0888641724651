package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.data.CollectionItem

/** Takes the items of a loaded collection that it can show. */
interface CollectionItemListener {
    fun addItemsIfMatch(collectionItems: List<CollectionItem>, resetView: Boolean)
}
