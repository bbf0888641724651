package com.veltavo.plus.presentation.viewmodel.player

import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.presentation.mappers.PaymentStateMapper
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The subscription side of the player's overlays: the viewer's subscription, once the overlay
 * hands it in, becomes the button state they show (sign in, upgrade, resume...), given whether the
 * user is signed in and whether this device sells plans.
 */
class PlayerSubscriptionEvent(
    private val paymentStateMapper: PaymentStateMapper,
    private val getUserLoginStateUseCase: GetUserLoginStateUseCase,
    private val getIapEnabledUseCase: GetIapEnabledUseCase,
) : PlayerContract {
    private val subscription = MutableStateFlow<SubscriptionState?>(null)

    override fun getPlaybackStates(): Flow<SubscriptionButtonState> = subscription.filterNotNull().map {
        val purchaseAvailable = getIapEnabledUseCase()
        paymentStateMapper.map(it, purchaseAvailable, getUserLoginStateUseCase().isLoggedIn, purchaseAvailable)
    }

    override fun onPlanSelected(subscriptionState: SubscriptionState) {
        subscription.value = subscriptionState
    }

    /** Returns once the viewer's subscription is known. */
    override suspend fun waitForReady() {
        subscription.filterNotNull().first()
    }
}
