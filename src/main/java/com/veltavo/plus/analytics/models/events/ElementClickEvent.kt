package com.veltavo.plus.analytics.models.events

import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType

/** A click on a page element (a tab, a button), at a position of a location. */
data class ElementClickEvent(
    val element: PayloadElementType,
    val position: Int,
    val location: String,
    val subLocation: String?,
    val targetUri: String,
    val targetText: String?,
)
