package com.veltavo.plus.presentation.cards.state.hubcard

import com.veltavo.plus.presentation.cards.models.hubcard.HubCardModel

/** A hub card's state: loading until its link is bound, then loaded with the card's model. */
sealed class HubCardState {
    object Loading : HubCardState()

    class Loaded(private val model: HubCardModel) : HubCardState() {
        fun model(): HubCardModel = model
    }
}
