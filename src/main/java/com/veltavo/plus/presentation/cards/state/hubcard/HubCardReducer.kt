package com.veltavo.plus.presentation.cards.state.hubcard

import com.veltavo.plus.presentation.cards.models.hubcard.HubCardModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds a hub card's state: loading until a link is bound, then the link's image. */
class HubCardReducer {
    val state: MutableStateFlow<HubCardState> = MutableStateFlow(HubCardState.Loading)

    suspend fun dispatch(action: HubCardAction) {
        when (action) {
            is HubCardAction.HubCardDataAction ->
                state.emit(HubCardState.Loaded(HubCardModel(imageUrl = action.data.getImageUrl())))
        }
    }
}
