/*
 * Collects account states; only a created account with a valid subscription marks the paywall view
 * model's purchase check done and switches its offer state to hide the Amazon bundle offer.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.plus.presentation.models.AmazonBundleOfferEffect
import com.veltavo.plus.presentation.states.AccountState
import kotlinx.coroutines.flow.FlowCollector

class AccountStateCollector(
    private val viewModel: PaywallViewModel2,
) : FlowCollector<AccountState> {
    override suspend fun emit(value: AccountState) {
        if (value is AccountState.CreatedAccount && value.hasValidSubscription){
            viewModel.isPurchaseCheckDone = true
            viewModel.paywallStateFlow.value = AmazonBundleOfferEffect.HideAmazonBundleOffer
        }
    }
}
