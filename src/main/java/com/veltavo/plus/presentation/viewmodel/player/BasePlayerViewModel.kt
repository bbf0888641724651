/*
 * Declares a player view model for subclasses: one flow of player events, one of overlay events,
 * abstract emit triggers and a setter for the current content. Only the three PlayerContract
 * members have bodies, and each returns whatever the constructor's delegate returns.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.ViewModel
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.model.OverlayEvent
import com.veltavo.plus.presentation.viewmodel.model.PlayerEvent
import com.veltavo.plus.presentation.viewmodel.model.SubscriptionButtonState
import kotlinx.coroutines.flow.Flow

/**
 * Base player view model that forwards the [PlayerContract] calls to the given delegate.
 */
abstract class BasePlayerViewModel(internal val playerSubscriptionEvent: PlayerContract) : ViewModel(), PlayerContract {

    abstract val playerEvents: Flow<PlayerEvent>
    abstract val overlayEvents: Flow<OverlayEvent>

    abstract fun emitPlayerEvent()

    abstract fun emitPrimaryAction()

    abstract fun emitDismiss()

    abstract fun emitPaymentGateway()

    abstract fun emitBack()

    abstract fun emitSecondaryAction()

    override fun getPlaybackStates(): Flow<SubscriptionButtonState> = playerSubscriptionEvent.getPlaybackStates()

    override fun onPlanSelected(userSubscription: SubscriptionState) = playerSubscriptionEvent.onPlanSelected(userSubscription)

    override suspend fun waitForReady() = playerSubscriptionEvent.waitForReady()

    /**
     * Implementations keep this identifier so that later overlay events can carry it; null is
     * accepted.
     */
    abstract fun setCurrentState(contentIdentifier: ContentIdentifier?)
}
