package com.veltavo.plus.components.presentation.models.buttons.downloads

import com.veltavo.plus.presentation.models.collection.CollectionItem

/**
 * A click-able download button used as an item within a collection.
 *
 */
class DownloadButton(
    private val itemId: String,
    val onClick: () -> Unit,
) : CollectionItem {
    /**
     * The collection identifies this item by the id given at construction; onClick plays no part
     * in identity or equality, so two buttons are only equal if they are the same instance.
     */
    override val id: String
        get() = itemId
}
