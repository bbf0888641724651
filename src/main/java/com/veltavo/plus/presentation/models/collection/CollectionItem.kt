package com.veltavo.plus.presentation.models.collection

import com.veltavo.plus.presentation.models.collection.spacing.CollectionSpacing

/**
 * Items are matched by id, which should be unique within a collection.
 */
interface CollectionItem {
    val id: String

    /**
     * Spacing of the [CollectionItem]
     *
     * Default is [CollectionSpacing.IdSpacing] with an empty id.
     * @return The [CollectionSpacing] implementation to use for spacing
     */
    val spacing: CollectionSpacing get() = CollectionSpacing.IdSpacing("")
}
