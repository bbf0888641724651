/*
 * Marks toolbar models, which can be used wherever a SpacedCollectionItem is accepted.
 */
package com.veltavo.plus.compositions.toolbars.presentation.models

import com.veltavo.plus.presentation.models.collection.SpacedCollectionItem

interface ToolbarModel : SpacedCollectionItem
