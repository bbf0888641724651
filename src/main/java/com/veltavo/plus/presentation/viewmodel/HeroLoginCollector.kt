/*
 * Feeds login states into HeroCtaViewModel: each AuthState updates loggedIn and loggedInFlow, then
 * re-resolves the CTA when an item is set.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.luna.core.models.domain.AuthState
import kotlinx.coroutines.flow.FlowCollector

class HeroLoginCollector constructor(
    private val viewModel: HeroCtaViewModel
) : FlowCollector<AuthState> {

    override suspend fun emit(value: AuthState) {
        viewModel.loggedIn = value.isLoggedIn
        viewModel.loggedInFlow.emit(!value.isLoggedIn)

        // Without an item, onHeroModelChanged later resolves using the loggedIn stored above.
        val heroItem = viewModel.heroModel ?: return
        val isLoggedIn = value.isLoggedIn

        viewModel.ctaState = viewModel.resolveCtaStateByType(heroItem, isLoggedIn)
        viewModel.ctaStateFlow.emit(viewModel.ctaState)
    }
}
