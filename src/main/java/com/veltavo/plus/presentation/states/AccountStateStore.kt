package com.veltavo.plus.presentation.states

import com.veltavo.plus.presentation.actions.PageAction
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The account state the splash and the paywall share. The page actions change no account state
 * in this (Google Play) build, where the Amazon bundle offer is never redeemable; collectors see
 * only what is emitted after they start.
 */
class AccountStateStore : StateStore<AccountState, PageAction> {
    override val state = MutableSharedFlow<AccountState>(extraBufferCapacity = 1)

    override suspend fun dispatch(action: PageAction) = Unit
}
