/*
 * Marker type for selector entries kept in a spaced collection; it adds no members.
 */
package com.veltavo.plus.compositions.selectors.presentation.models

import com.veltavo.plus.presentation.models.collection.SpacedCollectionItem

public interface SelectorItem : SpacedCollectionItem {

}
