/*
 * Marker type for collection items, adding no members to CollectionItem.
 */
package com.veltavo.plus.presentation.models.collection

interface SpacedCollectionItem : CollectionItem
