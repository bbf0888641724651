package com.veltavo.plus.presentation.states

import com.veltavo.plus.presentation.actions.ButtonAction
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The purchase registration's navigation, one store for each purchase screen: a confirmed button
 * (the screen confirms a bundle-offer error) ends the flow normally. Collectors see only what is
 * dispatched after they start.
 */
class PurchaseRegistrationStore : StateStore<NavigationState, ButtonAction> {
    override val state = MutableSharedFlow<NavigationState>(extraBufferCapacity = 1)

    override suspend fun dispatch(action: ButtonAction) {
        when (action) {
            ButtonAction.Confirm -> state.emit(NavigationState.Finished)
        }
    }
}
