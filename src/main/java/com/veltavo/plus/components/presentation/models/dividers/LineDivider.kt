package com.veltavo.plus.components.presentation.models.dividers

import com.veltavo.plus.presentation.models.collection.CollectionItem

/**
 * A divider item within a collection.
 *
 */
interface LineDivider : CollectionItem
