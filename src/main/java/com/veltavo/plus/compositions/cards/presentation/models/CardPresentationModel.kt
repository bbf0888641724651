/*
 * Marker type with no members of its own, placing card models under SpacedCollectionItem.
 */
package com.veltavo.plus.compositions.cards.presentation.models

import com.veltavo.plus.presentation.models.collection.SpacedCollectionItem

interface CardPresentationModel : SpacedCollectionItem
