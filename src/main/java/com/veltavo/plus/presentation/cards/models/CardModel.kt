/*
 * Marker type that makes every card model a SpacedCollectionItem.
 */
package com.veltavo.plus.presentation.cards.models

import com.veltavo.plus.presentation.models.collection.SpacedCollectionItem

interface CardModel: SpacedCollectionItem
