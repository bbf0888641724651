package com.veltavo.plus.presentation.actions

import com.veltavo.plus.presentation.state.StateAction

/**
 * Page-level state actions: dismiss, and the Amazon bundle offer found redeemable.
 */
sealed class PageAction : StateAction {
    object Dismiss : PageAction()
    object AmazonBundleOfferRedeemable : PageAction()
}
