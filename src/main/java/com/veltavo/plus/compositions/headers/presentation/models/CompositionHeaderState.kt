/*
 * Gives every composition header one shared supertype, itself a spaced collection item.
 */
package com.veltavo.plus.compositions.headers.presentation.models

import com.veltavo.plus.presentation.models.collection.SpacedCollectionItem

interface CompositionHeaderState : SpacedCollectionItem
