/*
 * Adapts a hub-card reducer to the view-model contract: state is read directly from the reducer's
 * flow. Binding a list link dispatches that link as a data action on the caller's scope.
 */
package com.veltavo.plus.presentation.cards.viewmodels.hubcard

import com.veltavo.plus.presentation.cards.state.hubcard.HubCardAction
import com.veltavo.plus.presentation.cards.state.hubcard.HubCardReducer
import com.veltavo.plus.presentation.cards.state.hubcard.HubCardState
import com.veltavo.plus.presentation.list.models.ListLinkModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class HubCardViewModel2(private val hubCardReducer: HubCardReducer) :
    HubCardViewModel {

    override fun getState(): MutableStateFlow<HubCardState> = hubCardReducer.state

    private var coroutineScope: CoroutineScope? = null

    /**
     * Dispatch runs inside launch, so the state may not reflect the new data yet when bind
     * returns.
     */
    override fun bind(data: ListLinkModel, coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
        coroutineScope.launch {
            hubCardReducer.dispatch(HubCardAction.HubCardDataAction(data))
        }
    }
}
