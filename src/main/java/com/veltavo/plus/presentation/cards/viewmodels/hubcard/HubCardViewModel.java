/*
 * Binds a hub card to a list link model inside a scope the caller supplies, and exposes the card's
 * state as a flow.
 */
package com.veltavo.plus.presentation.cards.viewmodels.hubcard;

import com.veltavo.plus.presentation.cards.state.hubcard.HubCardState;
import com.veltavo.plus.presentation.list.models.ListLinkModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public interface HubCardViewModel {
    void bind(ListLinkModel listLinkModel, CoroutineScope scope);

    Flow<HubCardState> getState();
}
