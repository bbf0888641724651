/*
 * Turns UI triggers into events on two shared flows. Each emit method launches a coroutine in
 * viewModelScope on the provider's dispatcher, so the caller returns at once and a pending
 * emission is cancelled along with the view model. Primary and secondary action events carry the
 * last identifier given to setCurrentState, and payment gateway events carry the payment
 * provider's source name.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.providers.PaymentProviderSource
import com.veltavo.plus.presentation.viewmodel.model.OverlayEvent
import com.veltavo.plus.presentation.viewmodel.model.PlayerEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PlayerViewModelImpl(
    playerSubscriptionEvent: PlayerContract,
    private val dispatcherProvider: DispatcherProvider,
    private val platformPaymentGatewayProvider: PaymentProviderSource
) : BasePlayerViewModel(playerSubscriptionEvent) {

    /**
     * With no replay or buffer, emit waits for the current collectors, and an event sent while
     * nothing is collecting is lost.
     */
    override val playerEvents = MutableSharedFlow<PlayerEvent>()

    override val overlayEvents = MutableSharedFlow<OverlayEvent>()

    private var currentState: ContentIdentifier? = null

    override fun emitPlayerEvent() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            playerEvents.emit(PlayerEvent.Triggered)
        }
    }

    override fun emitPrimaryAction() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            // currentState is read when the coroutine runs, not when this method is called. So a
            // setCurrentState call made after emitPrimaryAction but before the launched block runs
            // is the value that gets sent.
            overlayEvents.emit(OverlayEvent.PrimaryAction(currentState = currentState))
        }
    }

    override fun emitDismiss() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            overlayEvents.emit(OverlayEvent.Dismiss)
        }
    }

    override fun emitPaymentGateway() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            overlayEvents.emit(
                OverlayEvent.PaymentGateway(platformPaymentGatewayProvider.getSourceName()))
        }
    }

    override fun emitBack() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            overlayEvents.emit(OverlayEvent.Back)
        }
    }

    override fun emitSecondaryAction() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            // Reads the same field as emitPrimaryAction, but through the getter.
            overlayEvents.emit(OverlayEvent.SecondaryAction(currentState = getCurrentState()))
        }
    }
    override fun setCurrentState(contentIdentifier: ContentIdentifier?) {
        currentState = contentIdentifier
    }

    fun getCurrentState(): ContentIdentifier? = currentState
}
