package com.veltavo.plus.presentation.cards.models.hubcard

/** What a hub card shows: the image of the linked hub. */
data class HubCardModel(
    val imageUrl: String = ""
)
