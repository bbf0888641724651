package com.veltavo.plus.analytics.models.events

import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType

/** A click on an item of a collection (a card or hero), at a position of a location. */
data class CollectionItemClickEvent(
    val collectionItem: CollectionItem,
    val position: Int,
    val location: String? = null,
    val subLocation: String? = null,
    val targetText: String? = null,
    val railType: InteractionBasePayload.RailType? = null,
    val element: PayloadElementType? = null,
    val personalized: Boolean = false,
)
