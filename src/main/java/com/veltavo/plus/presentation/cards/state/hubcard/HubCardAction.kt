package com.veltavo.plus.presentation.cards.state.hubcard

import com.veltavo.plus.presentation.list.models.ListLinkModel

/** What a hub card's reducer is told. */
sealed class HubCardAction {
    /** The card was bound to a list link. */
    class HubCardDataAction(val data: ListLinkModel) : HubCardAction()
}
